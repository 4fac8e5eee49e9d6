package com.renriza.niji.Model.DBPMSMoldels.DBPMSDashboard.DBPMSInventory

class InventoryGridAgeing {

    /**
     * Every field, Sort included, is a nullable String, so any ordering is by text unless a caller
     * parses it.
     */
    internal var Range: String? = null
    internal var Value: String? = null
    internal var Sort: String? = null
}
