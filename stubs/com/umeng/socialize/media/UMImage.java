// Stand-in for the Umeng share SDK's image: nothing is shared here, so the picture goes nowhere.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int resId) {
    }
}
