/*
 * Gson-mapped pair of an associate name and a production figure, both read as strings.
 */
package com.renriza.niji.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager

import com.google.gson.annotations.SerializedName

class Performance {
    @SerializedName("AssociateName") internal var associateName: String? = null
    @SerializedName("Production") internal var production: String? = null
}
