package com.renriza.niji.Model.DBPMSMoldels

/**
 * Internal nullable fields, all starting null; counts are held as strings.
 */
class AuditInfo {
    internal var ProocessId: String? = null
    internal var Process: String? = null
    internal var Total_Audited: String? = null
    internal var No_Of_Errors: String? = null
    internal var Error__: String? = null
}
