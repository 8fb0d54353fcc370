/*
 * Three values drive the drawing: status, progress and usetime. setStatus and setUsetime store
 * their value, refresh the content description and redraw. setProgress either jumps at once or
 * animates from the current arc, and it cancels any earlier animation first. The event goes out
 * only if the animation ran to its end and the status is still ProgressRunning at that moment.
 * Only the two-argument constructor exists, so the view comes from a layout.
 */
package com.fendanix.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fendanix.BaseConfig;
import com.fendanix.R;
import com.fendanix.net.bean.RoundProgressResult;

import org.greenrobot.eventbus.EventBus;

/**
 * The connect ring: a track, an arc for the progress (0-100) and a text in the middle for the
 * state (BaseConfig.Progressstart, ProgressRunning, Progressstop). While connected the remaining
 * time is shown under the text. When the connecting animation runs to its end, a "连接中"
 * RoundProgressResult is posted so the ring can be tapped again.
 */
public class RoundProgress extends View {

    /**
     * Every animated move takes this long whatever its length: 0 to 100 and 90 to 100 both last 3
     * s.
     */
    private static final long ANIMATION_MS = 3000;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint timePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * The dp-to-pixel factor; on a density of 3.0 the 8 dp stroke is 24 px.
     */
    private final float density;

    private int status = BaseConfig.Progressstart;
    private float progress;
    private String usetime = "";
    private ValueAnimator animator;

    public RoundProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(8 * density);
        trackPaint.setColor(getResources().getColor(R.color.line_color));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(8 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(getResources().getColor(R.color.main_color));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(22 * density);
        textPaint.setColor(getResources().getColor(R.color.main_color));
        timePaint.setTextAlign(Paint.Align.CENTER);
        timePaint.setTextSize(14 * density);
        timePaint.setColor(getResources().getColor(R.color.text_dark));
        updateDescription();
    }

    public void setStatus(int status) {
        this.status = status;
        if (status == BaseConfig.Progressstart) {
            // Only a return to idle clears the time, so a new connection starts without a stale
            // one.
            usetime = "";
        }
        updateDescription();
        invalidate();
    }

    /**
     * Moves the arc to value (0-100), over ANIMATION_MS when animated.
     */
    public void setProgress(float value, boolean useAnimation) {
        // Cancelling first stops two animators from writing progress at once; the old one's cancel
        // flag keeps it from posting.
        doEndAnimator();
        if (!useAnimation) {
            progress = value;
            invalidate();
            return;
        }
        // Starts from the current arc, so a move issued mid-animation continues from where the arc
        // stood, for example 40 to 100.
        animator = ValueAnimator.ofFloat(progress, value);
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator.cancel calls onAnimationCancel and then onAnimationEnd, so this flag
            // is what tells a natural end from a cancelled one.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // status is read when the animation ends, so a setStatus in the meantime
                // suppresses the post.
                if (!cancelled && status == BaseConfig.ProgressRunning) {
                    EventBus.getDefault().post(new RoundProgressResult("连接中"));
                }
            }
        });
        animator.start();
    }

    /**
     * Stops a running animation where it is, so the next status and progress stay.
     */
    public void doEndAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * The remaining time shown under the text while connected, for example "02:59:58".
     */
    public void setUsetime(String usetime) {
        this.usetime = usetime;
        updateDescription();
        invalidate();
    }

    private String getStatusText() {
        if (status == BaseConfig.ProgressRunning) {
            return "连接中";
        }
        if (status == BaseConfig.Progressstop) {
            return "已连接";
        }
        return "连接";
    }

    /** The drawn texts, also read out by accessibility services. */
    private void updateDescription() {
        // Example: Progressstop with usetime "02:59:58" gives "已连接 02:59:58".
        setContentDescription(TextUtils.isEmpty(usetime) ? getStatusText() : getStatusText() + " " + usetime);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = arcPaint.getStrokeWidth();
        // The ring fits the smaller inner side and is centred along the other. Example: 300 by 400
        // with no padding gives size 300, left stroke/2 and top 50 + stroke/2. The half-stroke
        // inset keeps the centred stroke inside the view.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2 + stroke / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2 + stroke / 2;
        oval.set(left, top, left + size - stroke, top + size - stroke);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // -90 starts at twelve o'clock and the sweep runs clockwise; progress 25 sweeps 90
        // degrees.
        canvas.drawArc(oval, -90, 360 * progress / 100f, false, arcPaint);
        // Only the status text dims when the view is disabled; the time paint keeps its alpha.
        textPaint.setAlpha(isEnabled() ? 255 : 128);
        float cx = oval.centerX();
        // ascent is negative, so this lowers the baseline by half the glyph height to centre the
        // text. Example: ascent -20 and descent 5 give centerY + 7.5.
        float cy = oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        // Two lines appear only while connected with a time; otherwise one centred line is drawn,
        // even if usetime is set.
        if (status == BaseConfig.Progressstop && !TextUtils.isEmpty(usetime)) {
            canvas.drawText(getStatusText(), cx, cy - 12 * density, textPaint);
            canvas.drawText(usetime, cx, cy + 16 * density, timePaint);
        } else {
            canvas.drawText(getStatusText(), cx, cy, textPaint);
        }
    }
}
