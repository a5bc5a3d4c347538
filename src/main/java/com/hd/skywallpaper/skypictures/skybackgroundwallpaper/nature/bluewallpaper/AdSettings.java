/*
 * Holds the ad settings that Gson parses from the JSON stored under "manpower", matching JSON keys
 * to these public field names; keys the JSON lacks leave null or 0. carb reads only knights11,
 * knights12 and knights13 and passes them to router calls.
 */
package com.hd.skywallpaper.skypictures.skybackgroundwallpaper.nature.bluewallpaper;

public class AdSettings {
    public long beacon;
    public String tapas;
    public String pathogens;
    public long vaccine;
    public String breadth;
    public String cyber;
    public long shady;
    public long cool;
    public long roofing;
    public String knights11;
    public String knights12;
    public String knights13;
    public String knights14;
    public String knights15;
    public String knights16;
    public String knights21;
    public String knights22;
    public String knights23;
    public String knights24;
    public String knights25;
    public String knights26;
    public String knights31;
    public String knights32;
    public String knights33;
    public String knights34;
    public String knights35;
    public String knights36;
}
