/*
 * Pairs an associate name with a quality value, both read from JSON by Gson.
 */
package com.renriza.niji.Model.DBPMSMoldels

import com.google.gson.annotations.SerializedName

class Quality {
    @SerializedName("AssociateName") internal var associateName: String? = null
    @SerializedName("Quality") internal var quality: String? = null
}
