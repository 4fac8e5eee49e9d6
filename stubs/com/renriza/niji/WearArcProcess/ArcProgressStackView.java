// Stand-in for the ArcProgressStackView library (WearArcProcess): one concentric canvas arc per Model, optionally animated.
package com.renriza.niji.WearArcProcess;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public class ArcProgressStackView extends View {

    public static class Model {
        private final String title;
        private float progress;
        private final int bgColor;
        private int color;
        private int[] colors;

        public Model(String title, float progress, int bgColor, int color) {
            this.title = title;
            this.progress = progress;
            this.bgColor = bgColor;
            this.color = color;
        }

        public String getTitle() { return title; }
        public float getProgress() { return progress; }
        public void setProgress(float progress) { this.progress = Math.max(0f, Math.min(100f, progress)); }
        public void setColor(int color) { this.color = color; }
        public void setColors(int[] colors) { this.colors = colors; }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private List<Model> models = new ArrayList<>();
    private boolean rounded, animated, dragged, modelBgEnabled = true;
    private Interpolator interpolator = new LinearInterpolator();
    private float startAngle = 270f, sweepAngle = 360f;
    private float shadowDistance, shadowAngle, shadowRadius;
    private long animationDuration = 350;
    private float shown = 1f; // share of each model's progress drawn (animation)

    public ArcProgressStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public List<Model> getModels() { return models; }
    public void setModels(List<Model> models) { this.models = models; invalidate(); }
    public void setIsRounded(boolean rounded) { this.rounded = rounded; invalidate(); }
    public void setIsAnimated(boolean animated) { this.animated = animated; }
    /**
     * Only stored here and never read, so this stub ignores touch; in the library, enabling it
     * lets the user drag a model's progress with a finger.
     */
    public void setIsDragged(boolean dragged) { this.dragged = dragged; }
    public Interpolator getInterpolator() { return interpolator; }
    public void setInterpolator(Interpolator interpolator) { this.interpolator = interpolator; }
    public void setStartAngle(float startAngle) { this.startAngle = startAngle; invalidate(); }
    public void setSweepAngle(float sweepAngle) { this.sweepAngle = sweepAngle; invalidate(); }
    public void setShadowDistance(float d) { shadowDistance = d; invalidate(); }
    public void setShadowAngle(float a) { shadowAngle = a; invalidate(); }
    public void setShadowRadius(float r) { shadowRadius = r; invalidate(); }
    public void setAnimationDuration(long duration) { animationDuration = duration; }
    public void setModelBgEnabled(boolean enabled) { modelBgEnabled = enabled; invalidate(); }

    /** Draws the models' current progress, growing from 0 when animation is on. */
    public void animateProgress() {
        if (!animated) { shown = 1f; invalidate(); return; }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animationDuration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(a -> { shown = (Float) a.getAnimatedValue(); invalidate(); });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0 || models.isEmpty()) return;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float band = (size / 2f - shadowRadius) / models.size();
        float stroke = band * 0.8f;
        paint.setStrokeWidth(stroke);
        paint.setStrokeCap(rounded ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        double rad = Math.toRadians(shadowAngle);
        for (int i = 0; i < models.size(); i++) {
            // Only arcs are drawn for each model; the library's view also writes each model's
            // title and its progress value along the arc.
            Model m = models.get(i);
            float r = size / 2f - shadowRadius - band * i - band / 2f;
            oval.set(cx - r, cy - r, cx + r, cy + r);
            paint.setShader(null);
            paint.clearShadowLayer();
            if (modelBgEnabled) {
                paint.setColor(m.bgColor);
                canvas.drawArc(oval, startAngle, sweepAngle, false, paint);
            }
            if (m.colors != null && m.colors.length > 1) {
                SweepGradient g = new SweepGradient(cx, cy, m.colors, null);
                android.graphics.Matrix rot = new android.graphics.Matrix();
                rot.setRotate(startAngle, cx, cy);
                g.setLocalMatrix(rot);
                paint.setShader(g);
            } else {
                paint.setColor(m.color);
            }
            if (shadowRadius > 0) {
                paint.setShadowLayer(shadowRadius, (float) (shadowDistance * Math.cos(rad)),
                        (float) (shadowDistance * Math.sin(rad)), Color.argb(80, 0, 0, 0));
            }
            float sweep = sweepAngle * m.progress / 100f * shown;
            if (sweep > 0) canvas.drawArc(oval, startAngle, sweep, false, paint);
        }
        paint.setShader(null);
        paint.clearShadowLayer();
    }
}
