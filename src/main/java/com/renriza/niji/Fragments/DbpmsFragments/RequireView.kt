package com.renriza.niji.Fragments.DbpmsFragments

import android.support.v4.app.Fragment
import android.view.View

/** The fragment's view once onCreateView has made it (Fragment.requireView of later support libraries). */
internal fun Fragment.requireView(): View = view ?: throw IllegalStateException("Fragment $this has no view yet")
