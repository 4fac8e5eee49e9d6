/*
 * Callback receiving a click type and whether the click was a swipe.
 */
package com.renriza.niji.WearInterface;

public interface OnClickListener {
    void OnClickCompleted(int clickType, boolean isSwipe);
}
