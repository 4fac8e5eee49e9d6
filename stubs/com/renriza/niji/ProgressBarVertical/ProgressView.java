// Stand-in for the vertical progress bar library's ProgressView (ProgressBarVertical): a 0-100 bar filled from the bottom on a canvas.
package com.renriza.niji.ProgressBarVertical;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class ProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final HighlightView highlightView = new HighlightView();
    private float progress;
    private int colorBackground = Color.LTGRAY;

    /**
     * Only View reads attrs; the library's progressView_ XML attributes, such as max, orientation
     * and colours, are not read, so the bar is always vertical over 0 to 100.
     */
    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The filled part of the bar, whose gradient colours can be changed. */
    public class HighlightView {
        private int gradientStart = Color.GREEN, gradientEnd = Color.GREEN;

        public void setColorGradientStart(int color) { gradientStart = color; invalidate(); }
        public void setColorGradientEnd(int color) { gradientEnd = color; invalidate(); }
    }

    public HighlightView getHighlightView() { return highlightView; }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    public void setColorBackground(int color) { colorBackground = color; invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        if (w <= 0 || h <= 0) return;
        float radius = w / 2f;
        paint.setShader(null);
        paint.setColor(colorBackground);
        canvas.drawRoundRect(0, 0, w, h, radius, radius, paint);
        float top = h - h * progress / 100f;
        paint.setShader(new LinearGradient(0, h, 0, top, highlightView.gradientStart,
                highlightView.gradientEnd, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(0, top, w, h, radius, radius, paint);
        paint.setShader(null);
    }
}
