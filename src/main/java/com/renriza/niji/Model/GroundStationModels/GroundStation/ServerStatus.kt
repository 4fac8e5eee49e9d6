/*
 * Holds three server load readings, for storage, CPU and RAM, as text that Gson reads from
 * StoragePerc, CPUPeerc and RAMLoadPerc. Nothing here parses or range-checks them, so a caller
 * that needs numbers must convert the strings itself.
 */
package com.renriza.niji.Model.GroundStationModels.GroundStation

import com.google.gson.annotations.SerializedName

class ServerStatus {
    @SerializedName("StoragePerc") @JvmField var storagePerc: String? = null
    /**
     * The JSON key and accessor spelling CPUPeerc are kept together; change both at once.
     */
    @SerializedName("CPUPeerc") @JvmField var cPUPeerc: String? = null
    @SerializedName("RAMLoadPerc") @JvmField var rAMLoadPerc: String? = null

    fun getStoragePerc(): String? {
        return storagePerc
    }

    fun setStoragePerc(StoragePerc: String) {
        this.storagePerc = StoragePerc
    }

    fun getCPUPeerc(): String? {
        return cPUPeerc
    }

    fun setCPUPeerc(CPUPeerc: String) {
        this.cPUPeerc = CPUPeerc
    }

    fun getRAMLoadPerc(): String? {
        return rAMLoadPerc
    }

    fun setRAMLoadPerc(RAMLoadPerc: String) {
        this.rAMLoadPerc = RAMLoadPerc
    }

    /**
     * The string templates render a null reading as null.
     */
    override fun toString(): String {
        return "ClassPojo [StoragePerc = $storagePerc, CPUPeerc = $cPUPeerc, RAMLoadPerc = $rAMLoadPerc]"
    }
}
