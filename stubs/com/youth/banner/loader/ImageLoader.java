// Stand-in for com.youth.banner's ImageLoader (not served): the app's way of putting one banner
// item into the ImageView the Banner made for it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Shows one item of the list given to Banner.setImages in its ImageView.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
