// Stand-in for com.youth.banner's BannerConfig (not served by any registry): the indicator style
// and gravity constants the app passes to Banner (it also passes the same values as literals 1 and 6).
package com.youth.banner;

public final class BannerConfig {
    /** Indicator style: one dot per image, the current one highlighted. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator gravity: centred along the bottom edge. */
    public static final int CENTER = 6;

    private BannerConfig() {
    }
}
