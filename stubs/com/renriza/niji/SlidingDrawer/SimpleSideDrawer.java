// Stand-in for the SimpleSideDrawer widget (not in the tree): wraps the activity's content and slides a left and a right menu view over it.
package com.renriza.niji.SlidingDrawer;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SimpleSideDrawer extends FrameLayout {
    private final FrameLayout left;
    private final FrameLayout right;
    private final View scrim;
    private boolean leftOpened;
    private boolean rightOpened;
    private int animationDurationLeft = 250;
    private final int animationDurationRight = 250;

    public SimpleSideDrawer(Activity activity) {
        super(activity);
        // Move the activity's content into this layout, then put this layout in its place.
        ViewGroup root = activity.findViewById(android.R.id.content);
        FrameLayout main = new FrameLayout(activity);
        while (root.getChildCount() > 0) {
            View child = root.getChildAt(0);
            root.removeViewAt(0);
            main.addView(child);
        }
        addView(main, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        scrim = new View(activity);
        scrim.setBackgroundColor(0x66000000);
        scrim.setVisibility(GONE);
        scrim.setOnClickListener(v -> {
            closeLeftSide();
            closeRightSide();
        });
        addView(scrim, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8f);
        left = side(activity, width, Gravity.START);
        right = side(activity, width, Gravity.END);
        root.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private FrameLayout side(Activity activity, int width, int gravity) {
        FrameLayout side = new FrameLayout(activity);
        side.setBackgroundColor(Color.WHITE);
        side.setClickable(true);
        side.setVisibility(GONE);
        addView(side, new LayoutParams(width, LayoutParams.MATCH_PARENT, gravity));
        return side;
    }

    public View setLeftBehindContentView(int layoutRes) {
        return inflateInto(left, layoutRes);
    }

    public View setRightBehindContentView(int layoutRes) {
        return inflateInto(right, layoutRes);
    }

    private View inflateInto(FrameLayout side, int layoutRes) {
        side.removeAllViews();
        View v = LayoutInflater.from(getContext()).inflate(layoutRes, side, false);
        side.addView(v);
        return v;
    }

    public int getAnimationDurationLeft() {
        return animationDurationLeft;
    }

    public void setAnimationDurationLeft(int millis) {
        animationDurationLeft = millis;
    }

    public boolean isLeftSideOpened() {
        return leftOpened;
    }

    public boolean isRightSideOpened() {
        return rightOpened;
    }

    public void toggleLeftDrawer() {
        if (leftOpened) closeLeftSide();
        else {
            closeRightSide();
            leftOpened = true;
            slide(left, true, -1, animationDurationLeft);
        }
    }

    public void toggleRightDrawer() {
        if (rightOpened) closeRightSide();
        else {
            closeLeftSide();
            rightOpened = true;
            slide(right, true, 1, animationDurationRight);
        }
    }

    public void closeLeftSide() {
        if (!leftOpened) return;
        leftOpened = false;
        slide(left, false, -1, animationDurationLeft);
    }

    public void closeRightSide() {
        if (!rightOpened) return;
        rightOpened = false;
        slide(right, false, 1, animationDurationRight);
    }

    /**
     * The side panel slides in over the content behind a dimming scrim; the library's drawer
     * instead moves the activity content aside to uncover the menu laid out behind it.
     */
    private void slide(View side, boolean open, int direction, int duration) {
        scrim.setVisibility(leftOpened || rightOpened ? VISIBLE : GONE);
        side.animate().cancel();
        float away = direction * (float) side.getLayoutParams().width;
        if (open) {
            side.setVisibility(VISIBLE);
            side.bringToFront();
            side.setTranslationX(away);
            side.animate().translationX(0f).setDuration(duration).start();
        } else {
            side.animate().translationX(away).setDuration(duration)
                    .withEndAction(() -> side.setVisibility(GONE)).start();
        }
    }
}
