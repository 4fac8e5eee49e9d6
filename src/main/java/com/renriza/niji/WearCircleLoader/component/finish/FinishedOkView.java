package com.renriza.niji.WearCircleLoader.component.finish;

import android.annotation.SuppressLint;
import android.content.Context;

import com.renriza.niji.R;

/**
 * <b>Title:</b> FinishedOkView<br>
 * This is a can be used view if you wants to use FinishedOkView.
 */
@SuppressLint("ViewConstructor")
public class FinishedOkView extends FinishedView {

  public FinishedOkView(Context context, int mainColor, int secondaryColor,
      int tintColor, int arrowSize) {
    super(context, mainColor, secondaryColor, tintColor, arrowSize);
  }

  @Override
  protected int getDrawableTintColor() {
    return this.tintColor;
  }

  @Override
  protected int getCircleColor() {
    // Success uses the main color for the circle, while the failure view uses the secondary color.
    return this.mainColor;
  }

  @Override
  protected int getDrawable() {
      // Same drawable as the failure view, so only the circle color differs between the two
      // states.
      return R.drawable.app_icon;
  }
}
