// Stand-in for the Banner 1.4 library (not served by any registry): fills the image view of a banner page.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** path is one entry of the list given to Banner.setImages (a URL, a resource id, ...). */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
