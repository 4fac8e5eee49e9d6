/*
 * Maps one audit summary row from JSON via Gson.
 */
package com.renriza.niji.Model.DBPMSMoldels

import com.google.gson.annotations.SerializedName

class AuditInfo {
    internal var ProocessId: String? = null
    @SerializedName("Process") internal var process: String? = null
    @SerializedName("Total_Audited") internal var total_Audited: String? = null
    @SerializedName("No_Of_Errors") internal var no_Of_Errors: String? = null
    @SerializedName("Error__") internal var error__: String? = null
}
