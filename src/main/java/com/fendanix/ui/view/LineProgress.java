/*
 * A horizontal progress bar View. onDraw fills the whole bounds with the background paint and
 * then, when progress is above zero, paints a gradient over the same bounds. setProgress turns a
 * value measured against max into a percentage clamped to 0–100. It applies the value either at
 * once or animated from 0 over 200 ms, and redraws through postInvalidate so it can be called from
 * any thread.
 */
package com.fendanix.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.fendanix.R;

public class LineProgress extends View {


    private int bgColor;
    private int drawColor;
    private int linecolor;
    private int linebgcolor;
    private float roundWidth;

    /**
     * Divisor in setProgress; the division is float, so a max of 0 turns any positive value into
     * infinity, which is clamped to 100.
     */
    private int max;

    private Paint linepaint, linebgpaint;
    private float currentAngle;
    private float progress;
    //渐变色数组
    private int[] progressColor;
    //渐变器
    LinearGradient shader;
    //当前进度
    private float currentProgress;

    public LineProgress(Context context) {
        this(context, null);
    }

    /**
     * Attributes are read through the R.styleable.LineProgress_* indexes: bgColor, roundWidth,
     * drawColor and max. max defaults to 2.
     */
    public LineProgress(Context context, AttributeSet attrs){
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LineProgress);
        bgColor = array.getColor(R.styleable.LineProgress_bgColor, Color.parseColor("#2d2d2d"));
        drawColor = array.getColor(R.styleable.LineProgress_drawColor, Color.parseColor("#2d2d2d"));
        roundWidth = array.getDimension(R.styleable.LineProgress_roundWidth, 5);
        max = array.getInteger(R.styleable.LineProgress_max,2);
        // The gradient colors are fixed here and do not use drawColor.
        progressColor = new int[]{Color.parseColor("#8F80FE"),Color.parseColor("#FCFCFC")};
        array.recycle();
        initPaint();
    }

    private void initPaint() {
        linebgpaint = new Paint();
        linebgpaint.setStyle(Paint.Style.FILL);
        linebgpaint.setAntiAlias(true);
        linebgpaint.setColor(bgColor);
        linebgpaint.setStrokeWidth(roundWidth);

        linepaint = new Paint();
        linepaint.setStyle(Paint.Style.FILL);
        linepaint.setAntiAlias(true);
        linepaint.setStrokeWidth(roundWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画背景
        canvas.drawRect(0,0,getWidth(),getHeight(),linebgpaint);
        drawProgress(canvas);
    }

    private void drawProgress(Canvas canvas){
        if (progress==0){
            return;
        }
        // progress is 0–100, so 50 gives 0.5, and the gradient stops become {0, 0.5}.
        float maxPrecentage = progress / 100;
        // The gradient runs along the diagonal from the top-left to the bottom-right; the first
        // color blends into the second by the stop point, and the second color fills the rest.
        shader = new LinearGradient(0,0,getWidth(),getHeight(),progressColor,new float[]{0,maxPrecentage}, Shader.TileMode.REPEAT);
        linepaint.setShader(shader);
        maxPrecentage = maxPrecentage*currentProgress;
        // With currentProgress at 0 the bound becomes 0, so the loop draws the gradient rectangle
        // once.
        for (float i=0;i<=maxPrecentage;i++){
            canvas.drawRect(0,0,getWidth(),getHeight(),linepaint);
        }
    }

    public void setProgress(float percent,boolean isAnim){
        // For example, percent 1 with the default max 2 gives 1 / 2 * 100 = 50.
        float percentage = percent/max*100;
        if(percentage < 0) {
            percentage = 0;
        }
        if(percentage > 100) {
            percentage = 100;
        }
        if(isAnim)
        {
            // Each animated call starts again from 0 rather than from the current progress.
            ValueAnimator animator = ValueAnimator.ofFloat(0,percentage);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    //获取当前动画的进度值,浮点型,0-100之间
                    progress = (float) animation.getAnimatedValue();
                    // postInvalidate is used so redraws are queued safely from the animator
                    // callback.
                    postInvalidate();
                }
            });

            //设置插值器
            animator.setInterpolator(new LinearInterpolator());
            //设置动画时长
            animator.setDuration(200);
            //开启动画
            animator.start();
        }else {
            progress = percentage;
            postInvalidate();
        }
    }
}
