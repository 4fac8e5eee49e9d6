package com.renriza.niji.Model.DBPMSMoldels

/**
 * Both values are nullable strings that start null.
 */
class Quality {
    internal var AssociateName: String? = null
    internal var Quality: String? = null
}
