/*
 * A centered, semi-transparent TextView that shows a percentage. Its text size scales with the
 * parent width it is given. It can fade itself out once.
 */
package com.renriza.niji.WearCircleLoader.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

public class PercentIndicatorView extends TextView {
    private int textColor = Color.WHITE;
    private final int parentWidth;

    public PercentIndicatorView(Context context, int parentWidth, int textColor) {
        super(context);
        this.parentWidth = parentWidth;
        this.textColor = textColor;
        init();
    }

    private void init() {
        // Uses integer math. A width of 700 gives size 35, and 350 gives 17, because 17.5
        // truncates.
        setTextSize(parentWidth * 35 / 700);
        setTextColor(textColor);
        this.setGravity(Gravity.CENTER);
        setAlpha(0.8f);
    }

    public void setPercent(int per) {
        this.setText(per + "%");
    }

    public void startAlphaAnimation() {
        // Fades to fully transparent over 700 ms. setFillAfter keeps the view invisible after the
        // animation ends.
        final AlphaAnimation fadeOut = new AlphaAnimation(1f, 0);
        fadeOut.setDuration(700);
        fadeOut.setFillAfter(true);
        startAnimation(fadeOut);
    }
}
