// Stand-in for the StatefulLayout library's CustomStateOptions (not in the tree): keeps what a custom state screen shows.
package com.renriza.niji.StatefulLayout;

import android.view.View;

public class CustomStateOptions {
    int imageRes;
    int imageWidthDp;
    int imageHeightDp;
    CharSequence title;
    CharSequence message;
    CharSequence buttonText;
    View.OnClickListener buttonClickListener;

    public CustomStateOptions image(int drawableRes, int widthDp, int heightDp) {
        imageRes = drawableRes;
        imageWidthDp = widthDp;
        imageHeightDp = heightDp;
        return this;
    }

    public CustomStateOptions title(CharSequence title) {
        this.title = title;
        return this;
    }

    public CustomStateOptions message(CharSequence message) {
        this.message = message;
        return this;
    }

    public CustomStateOptions buttonText(CharSequence buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    public CustomStateOptions buttonClickListener(View.OnClickListener listener) {
        buttonClickListener = listener;
        return this;
    }
}
