/*
 * Adds a transparent FrameLayout over the whole map fragment view and reports touch presses and
 * releases to a registered listener. The event is then passed on through normal dispatch.
 * setListener must be called before the user first touches the map, because the wrapper
 * dereferences the listener with !!.
 */
package com.renriza.niji.Utilities

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.maps.SupportMapFragment

class ScrollGoogleMap : SupportMapFragment() {

    private var mListener: OnTouchListener? = null

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstance: Bundle?
    ): View? {
        // The base view is cast to ViewGroup below, and the wrapper is appended as its last child,
        // so it is drawn above the map and is offered touches first.
        val v = super.onCreateView(layoutInflater, viewGroup, savedInstance)

        // activity!! requires the fragment to be attached when its view is created.
        val frameLayout = TouchableWrapper(activity!!)

        frameLayout.setBackgroundColor(resources.getColor(android.R.color.transparent))
        (v as ViewGroup).addView(
            frameLayout,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        return v
    }

    fun setListener(listener: OnTouchListener) {
        mListener = listener
    }

    interface OnTouchListener {
        fun onTouch()
    }

    inner class TouchableWrapper(context: Context) : FrameLayout(context) {

        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            when (event.action) {
                // Both down and up fire the same callback, so one tap gives two onTouch calls;
                // move and cancel events give none.
                MotionEvent.ACTION_DOWN -> mListener!!.onTouch()

                MotionEvent.ACTION_UP -> mListener!!.onTouch()
            }
            // Handing the event to the superclass keeps normal dispatch, so the wrapper reports
            // touches without deciding the outcome itself.
            return super.dispatchTouchEvent(event)
        }
    }
}
