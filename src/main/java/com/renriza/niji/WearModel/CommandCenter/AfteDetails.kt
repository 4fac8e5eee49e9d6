/*
 * Carries two string values with no annotations, so under Gson's default naming the JSON keys
 * match the field names totalAfteAllocated and perAfteCapacity.
 */
package com.renriza.niji.WearModel.CommandCenter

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

    /**
     * A null field prints as the text null.
     */
    override fun toString(): String {
        return "ClassPojo [totalAfteAllocated = $totalAfteAllocated, perAfteCapacity = $perAfteCapacity]"
    }
}
