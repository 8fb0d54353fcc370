/*
 * An ImageView that clips its drawing to a rounded rectangle with fixed 20-pixel corners, using
 * the size cached in onLayout. A view 20 pixels or smaller in either dimension is drawn without
 * clipping.
 */
package com.fendanix.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 正常图片的圆角效果实现
 */
public class RoundImageView extends AppCompatImageView {

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Below API 18, clipPath is not supported with hardware acceleration, so the view falls
        // back to a software layer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    float width, height;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The size is cached here so onDraw can build the path without querying it on every frame.
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (width > 20 && height > 20) {
            //实现圆角效果的核心代码
            Path path = new Path();
            // Each quadTo uses the corner itself as the control point, curving between the two
            // points 20 pixels from that corner along its edges.
            path.moveTo(20, 0);
            path.lineTo(width - 20, 0);
            path.quadTo(width, 0, width, 20);
            path.lineTo(width, height - 20);
            path.quadTo(width, height, width - 20, height);
            path.lineTo(20, height);
            path.quadTo(0, height, 0, height - 20);
            path.lineTo(0, 20);
            path.quadTo(0, 0, 20, 0);
            // The clip has to be set before super.onDraw so the image is painted only inside the
            // rounded path.
            canvas.clipPath(path);
            //执行在ImageView中获取的setImageBitmap设置的bitmap，并将该bitmap填充到以上路径中
        }
        super.onDraw(canvas);
    }
}
