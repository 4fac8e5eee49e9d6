/*
 * Describes one installed app by name, package name and icon Drawable, with a Gson key name on
 * each field.
 */
package com.renriza.niji.Model

import com.google.gson.annotations.SerializedName
import android.graphics.drawable.Drawable

class PackageInformation {
    @SerializedName("ApplicationName") internal var applicationName: String? = null
    @SerializedName("PackageName") internal var packageName: String? = null
    @SerializedName("AppIcon") internal var appIcon: Drawable? = null
}
