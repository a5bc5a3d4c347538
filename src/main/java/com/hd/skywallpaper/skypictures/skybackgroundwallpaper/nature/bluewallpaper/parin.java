package com.hd.skywallpaper.skypictures.skybackgroundwallpaper.nature.bluewallpaper;

/**
 * Plain data holder that pairs a long with one eggs record.
 */
public class parin {
    public long menu;
    public eggs suryabhan;
}
