package com.renriza.niji.Model

import android.graphics.drawable.Drawable

/**
 * Internal fields restrict access to this module; all three start null.
 */
class PackageInformation {
    internal var ApplicationName: String? = null
    internal var PackageName: String? = null
    internal var AppIcon: Drawable? = null
}
