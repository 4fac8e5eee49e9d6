// Stand-in for the AnimatedCircleLoadingView library (WearCircleLoader): a ring with a spinning canvas arc shown while loading.
package com.renriza.niji.WearCircleLoader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class AnimatedCircleLoadingView extends View {
    private static final long TURN_MS = 1000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private boolean started;
    private long startTime;

    public AnimatedCircleLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Starts the loading animation; it shows while the view is visible. */
    public void startDeterminate() {
        started = true;
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        if (!started || size <= 0) return;
        float stroke = size / 12f, r = (size - stroke) / 2f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.DKGRAY);
        canvas.drawArc(oval, 0f, 360f, false, paint);
        float angle = 360f * ((SystemClock.uptimeMillis() - startTime) % TURN_MS) / TURN_MS;
        paint.setColor(Color.rgb(0xFF, 0x98, 0x00));
        canvas.drawArc(oval, angle - 90f, 90f, false, paint);
        // Next frame only when this one was drawn, so a hidden loader costs nothing.
        postInvalidateOnAnimation();
    }
}
