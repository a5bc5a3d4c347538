/*
 * Turns one comma-separated string into six whole-number limits and two text values by splitting
 * it, stripping spaces from each field and parsing the first six with Long.parseLong. Input with
 * fewer than eight fields, or a non-number among the first six, leaves every number at zero and
 * both strings empty.
 */
package com.hd.skywallpaper.skypictures.skybackgroundwallpaper.nature.bluewallpaper;

public class ParsedConfig {
    long maxShows;
    long maxClicks;
    long octoberCap;
    long wait;
    long ratio;
    long arivoli;
    String type;
    String unitId;

    /**
     * Returns true only when Long.parseLong accepts the text, so values outside the long range or
     * with a decimal point count as non-numeric.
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
        String[] myStringArray = MyString.split(",");
        // String.split drops trailing empty fields, so "1,2,3,4,5,6,x," counts only seven fields
        // and takes the zero branch; fields after the eighth are ignored.
        if (myStringArray.length > 7) {
            if (isNumeric(myStringArray[0].replace(" ", "")) &&
                    isNumeric(myStringArray[1].replace(" ", "")) &&
                    isNumeric(myStringArray[2].replace(" ", "")) &&
                    isNumeric(myStringArray[3].replace(" ", "")) &&
                    isNumeric(myStringArray[4].replace(" ", "")) &&
                    isNumeric(myStringArray[5].replace(" ", ""))) {
                maxShows = Long.parseLong(myStringArray[0].replace(" ", ""));
                maxClicks = Long.parseLong(myStringArray[1].replace(" ", ""));
                octoberCap = Long.parseLong(myStringArray[2].replace(" ", ""));
                wait = Long.parseLong(myStringArray[3].replace(" ", ""));
                ratio = Long.parseLong(myStringArray[4].replace(" ", ""));
                // Only a parsed config raises ratio to at least 1, so "0" or "-3" becomes 1, while
                // both fallback branches leave it at 0.
                if (ratio < 1) {
                    ratio = 1;
                }
                arivoli = Long.parseLong(myStringArray[5].replace(" ", ""));
                type = myStringArray[6].replace(" ", "").toLowerCase();
                unitId = myStringArray[7].replace(" ", "");
            } else {
                maxShows = 0;
                maxClicks = 0;
                octoberCap = 0;
                wait = 0;
                ratio = 0;
                arivoli = 0;
                type = "";
                unitId = "";
            }
        } else {
            maxShows = 0;
            maxClicks = 0;
            octoberCap = 0;
            wait = 0;
            ratio = 0;
            arivoli = 0;
            type = "";
            unitId = "";
        }


    }
}
