/*
 * Carries the totalAfteAllocated and perAfteCapacity values as nullable strings; neither is
 * parsed, so any arithmetic on them is left to the caller.
 */
package com.renriza.niji.Model.GroundStationModels.CommandCenter

class AfteDetails {
    @JvmField var totalAfteAllocated: String? = null
    @JvmField var perAfteCapacity: String? = null

    fun getTotalAfteAllocated(): String? {
        return totalAfteAllocated
    }

    fun setTotalAfteAllocated(totalAfteAllocated: String) {
        this.totalAfteAllocated = totalAfteAllocated
    }

    fun getPerAfteCapacity(): String? {
        return perAfteCapacity
    }

    fun setPerAfteCapacity(perAfteCapacity: String) {
        this.perAfteCapacity = perAfteCapacity
    }

    override fun toString(): String {
        return "ClassPojo [totalAfteAllocated = $totalAfteAllocated, perAfteCapacity = $perAfteCapacity]"
    }
}
