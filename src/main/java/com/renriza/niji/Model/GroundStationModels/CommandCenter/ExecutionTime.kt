/*
 * Pairs an hour label with a value, both nullable strings, forming one entry of the executionTime
 * list in CCCapacityUtilzationDetails.
 */
package com.renriza.niji.Model.GroundStationModels.CommandCenter

class ExecutionTime {
    @JvmField var value: String? = null
    @JvmField var hour: String? = null

    fun getValue(): String? {
        return value
    }

    fun setValue(value: String) {
        this.value = value
    }

    fun getHour(): String? {
        return hour
    }

    fun setHour(hour: String) {
        this.hour = hour
    }

    override fun toString(): String {
        return "ClassPojo [value = $value, hour = $hour]"
    }
}
