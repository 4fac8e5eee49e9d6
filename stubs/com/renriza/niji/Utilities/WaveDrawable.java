// Stand-in for the WaveDrawable utility (not in the tree): wraps a drawable and fills it from the bottom, up to its level, under a moving wave edge.
package com.renriza.niji.Utilities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;

public class WaveDrawable extends Drawable {
    private static final int MAX_LEVEL = 10000;
    private final Drawable drawable;
    private final Path wave = new Path();
    private int amplitude;
    private int waveLength = 1;
    private int speed;
    private boolean indeterminate;
    private float phase;

    public WaveDrawable(Context context, int drawableRes) {
        drawable = ContextCompat.getDrawable(context, drawableRes).mutate();
    }

    public void setWaveAmplitude(int amplitude) {
        this.amplitude = amplitude;
        invalidateSelf();
    }

    public void setWaveLength(int length) {
        waveLength = Math.max(1, length);
        invalidateSelf();
    }

    public void setWaveSpeed(int speed) {
        this.speed = speed;
        invalidateSelf();
    }

    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        invalidateSelf();
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        drawable.setBounds(bounds);
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // The whole image faintly, then the filled part in full.
        drawable.setAlpha(60);
        drawable.draw(canvas);
        drawable.setAlpha(255);

        float fill = indeterminate
                ? (SystemClock.uptimeMillis() % 3000) / 3000f
                : getLevel() / (float) MAX_LEVEL;
        float top = b.bottom - fill * b.height();
        wave.reset();
        wave.moveTo(b.left, b.bottom);
        for (int x = b.left; x <= b.right; x += 4) {
            double angle = 2 * Math.PI * (x - b.left + phase) / waveLength;
            wave.lineTo(x, (float) (top + amplitude * Math.sin(angle)));
        }
        wave.lineTo(b.right, b.bottom);
        wave.close();
        canvas.save();
        canvas.clipPath(wave);
        drawable.draw(canvas);
        canvas.restore();

        if (indeterminate || speed != 0) {
            phase = (phase + speed) % waveLength;
            invalidateSelf();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
