package com.hd.skywallpaper.skypictures.skybackgroundwallpaper.nature.bluewallpaper;

/**
 * Parses one comma-separated line into eight values. With fewer than eight fields, or when the
 * checks fail, every number is 0 and both strings are empty. Example: "1, 2, 3, 4, 0, 6, AB, x"
 * gives 1, 2, 3, 4, 1, 6, "ab", "x".
 */
public class bryant {
    long amplified;
    long nintendo;
    long threads;
    long yourself;
    long signing;
    long arivoli;
    String andover;
    String mile;

    /**
     * Returns false for null, for text that is not a number, and for values outside the long
     * range.
     */
    public boolean isNumeric(String _str) {
        try
        {
            Long.parseLong(_str);
        }
        catch(NumberFormatException nfe)
        {
            return false;
        }
        return true;
    }
    public bryant(String MyString) {
        // split drops trailing empty fields, so a line ending in commas can fall below eight.
        // Fields after the eighth are ignored.
        String[] myStringArray = MyString.split(",");
        if (myStringArray.length > 7) {
            if (isNumeric(myStringArray[0].replace(" ", "")) &&
                    isNumeric(myStringArray[1].replace(" ", "")) &&
                    isNumeric(myStringArray[2].replace(" ", "")) &&
                    isNumeric(myStringArray[3].replace(" ", "")) &&
                    isNumeric(myStringArray[4].replace(" ", "")) &&
                    isNumeric(myStringArray[5].replace(" ", ""))) {
                // Every space is removed, not only the outer ones, so "1 2" parses as 12.
                amplified = Long.parseLong(myStringArray[0].replace(" ", ""));
                nintendo = Long.parseLong(myStringArray[1].replace(" ", ""));
                threads = Long.parseLong(myStringArray[2].replace(" ", ""));
                yourself = Long.parseLong(myStringArray[3].replace(" ", ""));
                signing = Long.parseLong(myStringArray[4].replace(" ", ""));
                // The fifth value is at least 1 on this path.
                if (signing < 1) {
                    signing = 1;
                }
                arivoli = Long.parseLong(myStringArray[5].replace(" ", ""));
                andover = myStringArray[6].replace(" ", "").toLowerCase();
                mile = myStringArray[7].replace(" ", "");
            } else {
                amplified = 0;
                nintendo = 0;
                threads = 0;
                yourself = 0;
                signing = 0;
                arivoli = 0;
                andover = "";
                mile = "";
            }
        } else {
            amplified = 0;
            nintendo = 0;
            threads = 0;
            yourself = 0;
            signing = 0;
            arivoli = 0;
            andover = "";
            mile = "";
        }


    }
}
