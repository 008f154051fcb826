// Stand-in for com.youth.banner's Transformer (not served by any registry): the page animations
// Banner.setBannerAnimation takes. The app only uses Default, the plain ViewPager slide.
package com.youth.banner;

import androidx.viewpager.widget.ViewPager;

public final class Transformer {
    /** The plain slide: pages keep their place, the ViewPager scroll moves them. */
    public static final ViewPager.PageTransformer Default = (page, position) -> {
    };

    private Transformer() {
    }
}
