/*
 * Declares ten constants that name circle-loader animation stages and outcomes. They hold no
 * fields or behaviour.
 */
package com.renriza.niji.WearCircleLoader.animator;

public enum AnimationState {
    MAIN_CIRCLE_TRANSLATED_TOP,
    MAIN_CIRCLE_SCALED_DISAPPEAR,
    MAIN_CIRCLE_FILLED_TOP,
    MAIN_CIRCLE_DRAWN_TOP,
    MAIN_CIRCLE_TRANSLATED_CENTER,
    SECONDARY_CIRCLE_FINISHED,
    SIDE_ARCS_RESIZED_TOP,
    FINISHED_OK,
    FINISHED_FAILURE,
    ANIMATION_END
}
