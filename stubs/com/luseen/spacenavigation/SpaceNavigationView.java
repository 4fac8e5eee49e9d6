// Stand-in for SpaceNavigationView (com.luseen.spacenavigation): not served here; a bar of item icons with a centre button, built in code.
package com.luseen.spacenavigation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Items sit left and right of the centre button. The selected item (index, or -1 for none) shows
 * as selected; tapping it again reports a reselection.
 */
public class SpaceNavigationView extends LinearLayout {
    private final List<SpaceItem> items = new ArrayList<>();
    private final List<ImageView> itemViews = new ArrayList<>();
    private final ImageView centreButton;
    private SpaceOnClickListener listener;
    private int selectedIndex = -1;
    private boolean centreButtonSelectable;
    private boolean centreButtonIconColorFilterEnabled = true;

    /**
     * XML attributes reach LinearLayout only; the library reads its own styling attributes from
     * them.
     */
    public SpaceNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        final Paint word = new Paint(Paint.ANTI_ALIAS_FLAG);
        word.setColor(Color.WHITE);
        word.setTextSize(14 * density);
        word.setFakeBoldText(true);
        word.setTextAlign(Paint.Align.CENTER);
        // The code sets no centre icon: a dark circle named for the page it opens.
        ShapeDrawable circle = new ShapeDrawable(new OvalShape()) {
            @Override
            public void draw(Canvas canvas) {
                super.draw(canvas);
                canvas.drawText("Home", getBounds().exactCenterX(), getBounds().exactCenterY() - (word.ascent() + word.descent()) / 2, word);
            }
        };
        circle.getPaint().setColor(Color.DKGRAY);
        circle.setIntrinsicWidth((int) (48 * density));
        circle.setIntrinsicHeight((int) (48 * density));
        centreButton = new ImageView(context);
        centreButton.setImageDrawable(circle);
        centreButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (centreButtonSelectable) setSelectedSpaceItemColor(-1);
                if (listener != null) listener.onCentreButtonClick();
            }
        });
        addView(centreButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * Any number of items is accepted here; the library throws when fewer than two or more than
     * four items are added.
     */
    public void addSpaceItem(SpaceItem item) {
        final int index = items.size();
        items.add(item);
        ImageView view = new ImageView(getContext());
        view.setImageDrawable(item.icon);
        view.setContentDescription(item.name);
        view.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                clickItem(index);
            }
        });
        itemViews.add(view);
        removeAllViews();
        for (int i = 0; i < itemViews.size(); i++) {
            if (i == (itemViews.size() + 1) / 2) addView(centreButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            addView(itemViews.get(i), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        if (centreButton.getParent() == null) addView(centreButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    private void clickItem(int index) {
        String name = items.get(index).name;
        if (index == selectedIndex) {
            if (listener != null) listener.onItemReselected(index, name);
        } else {
            setSelectedSpaceItemColor(index);
            if (listener != null) listener.onItemClick(index, name);
        }
    }

    public void setSpaceOnClickListener(SpaceOnClickListener listener) {
        this.listener = listener;
    }

    public void setCentreButtonSelectable(boolean selectable) {
        centreButtonSelectable = selectable;
    }

    public void setCentreButtonIconColorFilterEnabled(boolean enabled) {
        centreButtonIconColorFilterEnabled = enabled;
    }

    public void setActiveCentreButtonIconColor(int color) {
        if (centreButtonIconColorFilterEnabled) centreButton.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /** Marks item itemIndex as the selected one; -1 (or any index off the bar) selects none. */
    public void setSelectedSpaceItemColor(int itemIndex) {
        selectedIndex = itemIndex >= 0 && itemIndex < items.size() ? itemIndex : -1;
        for (int i = 0; i < itemViews.size(); i++) itemViews.get(i).setSelected(i == selectedIndex);
        centreButton.setSelected(selectedIndex == -1);
    }
}
