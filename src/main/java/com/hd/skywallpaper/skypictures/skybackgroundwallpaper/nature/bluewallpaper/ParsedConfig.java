package com.hd.skywallpaper.skypictures.skybackgroundwallpaper.nature.bluewallpaper;

/**
 * Parses one comma-separated line into eight values. With fewer than eight fields, or when the
 * checks fail, every number is 0 and both strings are empty. Example: "1, 2, 3, 4, 0, 6, AB, x"
 * gives 1, 2, 3, 4, 1, 6, "ab", "x".
 */
public class ParsedConfig {
    long firstValue;
    long secondValue;
    long thirdValue;
    long fourthValue;
    long fifthValue;
    long sixthValue;
    String seventhValue;
    String eighthValue;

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
    public ParsedConfig(String MyString) {
        // split drops trailing empty fields, so a line ending in commas can fall below eight.
        // Fields after the eighth are ignored.
        String[] myStringArray = MyString.split(",");
        if (myStringArray.length > 7) {
            if (isNumeric(myStringArray[0].replace(" ", "")) &&
                    isNumeric(myStringArray[1].replace(" ", "")) &&
                    isNumeric(myStringArray[2].replace(" ", "")) &&
                    !myStringArray[3].replace(" ", "").equals("") &&
                    !myStringArray[4].replace(" ", "").equals("")) {
                // Every space is removed, not only the outer ones, so "1 2" parses as 12.
                firstValue = Long.parseLong(myStringArray[0].replace(" ", ""));
                secondValue = Long.parseLong(myStringArray[1].replace(" ", ""));
                thirdValue = Long.parseLong(myStringArray[2].replace(" ", ""));
                fourthValue = Long.parseLong(myStringArray[3].replace(" ", ""));
                fifthValue = Long.parseLong(myStringArray[4].replace(" ", ""));
                // The fifth value is at least 1 on this path.
                if (fifthValue < 1) {
                    fifthValue = 1;
                }
                sixthValue = Long.parseLong(myStringArray[5].replace(" ", ""));
                seventhValue = myStringArray[6].replace(" ", "").toLowerCase();
                eighthValue = myStringArray[7].replace(" ", "");
            } else {
                firstValue = 0;
                secondValue = 0;
                thirdValue = 0;
                fourthValue = 0;
                fifthValue = 0;
                sixthValue = 0;
                seventhValue = "";
                eighthValue = "";
            }
        } else {
            firstValue = 0;
            secondValue = 0;
            thirdValue = 0;
            fourthValue = 0;
            fifthValue = 0;
            sixthValue = 0;
            seventhValue = "";
            eighthValue = "";
        }


    }
}
