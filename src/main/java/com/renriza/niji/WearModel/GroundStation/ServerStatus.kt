/*
 * Holds the server's CPU, RAM and storage readings as strings, mapped from the keys CPUPeerc,
 * RAMLoadPerc and StoragePerc.
 */
package com.renriza.niji.WearModel.GroundStation

import com.google.gson.annotations.SerializedName

class ServerStatus {
    /**
     * The key must match CPUPeerc letter for letter, and a reply that spells it differently leaves
     * cPUPeerc null.
     */
    @SerializedName("CPUPeerc") @JvmField var cPUPeerc: String? = null
    @SerializedName("RAMLoadPerc") @JvmField var rAMLoadPerc: String? = null
    @SerializedName("StoragePerc") @JvmField var storagePerc: String? = null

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

    override fun toString(): String {
        return "ClassPojo [StoragePerc = $storagePerc, CPUPeerc = $cPUPeerc, RAMLoadPerc = $rAMLoadPerc]"
    }
}
