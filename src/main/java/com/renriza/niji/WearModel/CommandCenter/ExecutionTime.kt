/*
 * Pairs an hour with a value, both kept as strings; UtilizationDetails holds a list of these, one
 * per element of its executionTime array.
 */
package com.renriza.niji.WearModel.CommandCenter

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
