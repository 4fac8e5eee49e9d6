/*
 * Gson-mapped row of an inventory ageing grid; each field binds to the capitalized JSON key named
 * in its annotation.
 */
package com.renriza.niji.Model.DBPMSMoldels.DBPMSDashboard.DBPMSInventory

import com.google.gson.annotations.SerializedName

class InventoryGridAgeing {

    @SerializedName("Range") internal var range: String? = null
    @SerializedName("Value") internal var value: String? = null
    @SerializedName("Sort") internal var sort: String? = null
}
