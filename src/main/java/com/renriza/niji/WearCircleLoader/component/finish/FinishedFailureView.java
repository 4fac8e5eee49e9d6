package com.renriza.niji.WearCircleLoader.component.finish;

import android.annotation.SuppressLint;
import android.content.Context;

import com.renriza.niji.R;

/**
 * <b>Title:</b> FinishedFailureView<br>
 * This is a can be used view if you wants to use FinishedFailureView.
 */
@SuppressLint("ViewConstructor")
public class FinishedFailureView extends FinishedView {

  public FinishedFailureView(Context context, int mainColor, int secondaryColor,
      int tintColor, int arrowSize) {
    super(context, mainColor, secondaryColor, tintColor, arrowSize);
  }

  @Override
  protected int getDrawableTintColor() {
    return this.tintColor;
  }

  @Override
  protected int getCircleColor() {
    // Failure uses the secondary color for the circle, while the ok view uses the main color.
    return this.secondaryColor;
  }

  @Override
  protected int getDrawable() {
      // Both finished views return the same drawable, so only the circle color tells failure from
      // success.
      return R.drawable.app_icon;
  }
}
