// Stand-in for the StatefulLayout widget (not in the tree): a vertical LinearLayout whose XML children are the content, switchable to a loading or custom state screen.
package com.renriza.niji.StatefulLayout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class StatefulLayout extends LinearLayout {
    private final LinearLayout content;
    private final LinearLayout state;

    public StatefulLayout(Context context) {
        this(context, null);
    }

    public StatefulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        state = new LinearLayout(context);
        state.setOrientation(VERTICAL);
        state.setGravity(Gravity.CENTER);
        state.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated children become the content; they keep their own layout params.
        content.setOrientation(getOrientation());
        while (getChildCount() > 0) {
            View child = getChildAt(0);
            removeViewAt(0);
            content.addView(child);
        }
        setOrientation(VERTICAL);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(state, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showContent() {
        state.removeAllViews();
        state.setVisibility(GONE);
        content.setVisibility(VISIBLE);
    }

    public void showLoading() {
        state.removeAllViews();
        state.addView(new ProgressBar(getContext()));
        showState();
    }

    public void showCustom(CustomStateOptions options) {
        state.removeAllViews();
        Context c = getContext();
        if (options.imageRes != 0) {
            ImageView image = new ImageView(c);
            image.setImageResource(options.imageRes);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            state.addView(image, new LayoutParams(dp(options.imageWidthDp), dp(options.imageHeightDp)));
        }
        if (options.title != null) {
            TextView title = text(options.title);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            state.addView(title);
        }
        if (options.message != null) state.addView(text(options.message));
        if (options.buttonText != null) {
            Button button = new Button(c);
            button.setText(options.buttonText);
            button.setOnClickListener(options.buttonClickListener);
            state.addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        showState();
    }

    private void showState() {
        content.setVisibility(GONE);
        state.setVisibility(VISIBLE);
    }

    private TextView text(CharSequence s) {
        TextView t = new TextView(getContext());
        t.setText(s);
        t.setGravity(Gravity.CENTER);
        int pad = dp(8);
        t.setPadding(pad, pad, pad, pad);
        return t;
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
