/*
 * Both touch hooks read one flag, so disabling paging makes the pager neither intercept nor
 * consume gestures, while child views still get their touches; setPagingEnabled is the only way to
 * change that flag.
 */
package com.renriza.niji.Utilities

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * ViewPager whose swiping between pages can be switched off.
 */
class CustomViewPager : ViewPager {

    /**
     * Defaults to true, so a newly built or inflated pager swipes normally until told otherwise.
     */
    private var isPagingEnabled: Boolean = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The && short-circuits, so while paging is off the superclass handler is never called and
        // the event is reported as not consumed.
        return this.isPagingEnabled && super.onTouchEvent(event)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return this.isPagingEnabled && super.onInterceptTouchEvent(event)
    }

    fun setPagingEnabled(enabled: Boolean) {
        this.isPagingEnabled = enabled
    }
}
