// Stand-in for com.youth.banner's loader.ImageLoader (not served by any registry): the app
// subclasses it to load each banner image (an entry of Banner.setImages) into a page's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
