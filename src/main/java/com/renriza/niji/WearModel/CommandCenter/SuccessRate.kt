/*
 * Holds a success rate beside five other outcome values, all as strings taken as given from JSON
 * keys named like the fields. Nothing checks that the outcome values sum to a total or agree with
 * successRate. Nothing parses them either, so a value such as an empty string reaches callers
 * unchanged.
 */
package com.renriza.niji.WearModel.CommandCenter

class SuccessRate {
    @JvmField var fiftyPercent: String? = null
    @JvmField var unsuccessful: String? = null
    @JvmField var manualQueue: String? = null
    @JvmField var outOfScope: String? = null
    @JvmField var hundredPercent: String? = null
    /**
     * Shares its name with the successRate field of CommandCenterDetails, which holds this whole
     * object; here it is a single string.
     */
    @JvmField var successRate: String? = null

    fun getFiftyPercent(): String? {
        return fiftyPercent
    }

    fun setFiftyPercent(fiftyPercent: String) {
        this.fiftyPercent = fiftyPercent
    }

    fun getUnsuccessful(): String? {
        return unsuccessful
    }

    fun setUnsuccessful(unsuccessful: String) {
        this.unsuccessful = unsuccessful
    }

    fun getManualQueue(): String? {
        return manualQueue
    }

    fun setManualQueue(manualQueue: String) {
        this.manualQueue = manualQueue
    }

    fun getOutOfScope(): String? {
        return outOfScope
    }

    fun setOutOfScope(outOfScope: String) {
        this.outOfScope = outOfScope
    }

    fun getHundredPercent(): String? {
        return hundredPercent
    }

    fun setHundredPercent(hundredPercent: String) {
        this.hundredPercent = hundredPercent
    }

    fun getSuccessRate(): String? {
        return successRate
    }

    fun setSuccessRate(successRate: String) {
        this.successRate = successRate
    }

    override fun toString(): String {
        return "ClassPojo [fiftyPercent = $fiftyPercent, unsuccessful = $unsuccessful, manualQueue = $manualQueue, outOfScope = $outOfScope, hundredPercent = $hundredPercent, successRate = $successRate]"
    }
}
