package com.renriza.niji.WearModel.GroundStation

/**
 * Percentages are stored as strings, so callers must parse them before comparing. "CPUPeerc" is
 * spelled this way in the getter, setter and toString alike.
 */
class ServerStatus {
    private var CPUPeerc: String? = null
    private var RAMLoadPerc: String? = null
    private var StoragePerc: String? = null

    fun getStoragePerc(): String? {
        return StoragePerc
    }

    fun setStoragePerc(StoragePerc: String) {
        this.StoragePerc = StoragePerc
    }

    fun getCPUPeerc(): String? {
        return CPUPeerc
    }

    fun setCPUPeerc(CPUPeerc: String) {
        this.CPUPeerc = CPUPeerc
    }

    fun getRAMLoadPerc(): String? {
        return RAMLoadPerc
    }

    fun setRAMLoadPerc(RAMLoadPerc: String) {
        this.RAMLoadPerc = RAMLoadPerc
    }

    override fun toString(): String {
        return "ClassPojo [StoragePerc = $StoragePerc, CPUPeerc = $CPUPeerc, RAMLoadPerc = $RAMLoadPerc]"
    }
}
