package com.renriza.niji.Model.GroundStationModels.GroundStation

/**
 * Three percentage values stored as strings; no range check, so values outside 0 to 100 are kept
 * as given.
 */
class ServerStatus {
    private var StoragePerc: String? = null
    /**
     * The field and accessor spelling CPUPeerc is kept together; change both at once.
     */
    private var CPUPeerc: String? = null
    private var RAMLoadPerc: String? = null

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
