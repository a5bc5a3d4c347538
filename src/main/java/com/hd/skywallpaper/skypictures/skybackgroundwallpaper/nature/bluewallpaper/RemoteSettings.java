package com.hd.skywallpaper.skypictures.skybackgroundwallpaper.nature.bluewallpaper;

/**
 * Plain data holder that pairs a long with one AdSettings record.
 */
public class RemoteSettings {
    public long menu;
    public AdSettings suryabhan;
}
