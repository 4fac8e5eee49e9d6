/*
 * A listener for child clicks in an expandable list that always returns false, so it never marks a
 * click as handled.
 */
package com.renriza.niji.Activities

import android.view.View
import android.widget.ExpandableListView

object DrawerChildClickListener: ExpandableListView.OnChildClickListener {

    override fun onChildClick(
        parent: ExpandableListView?,
        v: View?,
        groupPosition: Int,
        childPosition: Int,
        id: Long
    ): Boolean {
        return false
    }

}
