// Stand-in for the circle loader's FinishedView (WearCircleLoader): base of FinishedOkView/FinishedFailureView, a coloured disc with a tinted icon.
package com.renriza.niji.WearCircleLoader.component.finish;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

public abstract class FinishedView extends View {
    protected final int mainColor;
    protected final int secondaryColor;
    protected final int tintColor;
    protected final int arrowSize;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FinishedView(Context context, int mainColor, int secondaryColor, int tintColor, int arrowSize) {
        super(context);
        this.mainColor = mainColor;
        this.secondaryColor = secondaryColor;
        this.tintColor = tintColor;
        this.arrowSize = arrowSize;
    }

    /** Resource id of the icon drawn in the disc. */
    protected abstract int getDrawable();

    protected abstract int getDrawableTintColor();

    protected abstract int getCircleColor();

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) return;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        paint.setColor(getCircleColor());
        canvas.drawCircle(cx, cy, size / 2f, paint);
        Drawable icon = getResources().getDrawable(getDrawable(), getContext().getTheme()).mutate();
        icon.setTint(getDrawableTintColor());
        int half = Math.min(arrowSize, (int) size) / 2;
        icon.setBounds((int) cx - half, (int) cy - half, (int) cx + half, (int) cy + half);
        icon.draw(canvas);
    }
}
