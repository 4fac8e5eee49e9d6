/*
 * Bundles one ServerStatus, one PerformanceAnalysis and lists of PerformanceTrend and SuccessRate
 * entries into a single object. Each nested type maps its own JSON keys, and toString nests their
 * ClassPojo strings.
 */
package com.renriza.niji.WearModel.GroundStation

class GroundStationDetails {
    @JvmField var serverStatus: ServerStatus? = null
    @JvmField var performanceAnalysis: PerformanceAnalysis? = null
    @JvmField var performanceTrend: ArrayList<PerformanceTrend>? = null
    @JvmField var successRate: ArrayList<SuccessRate>? = null

    fun getServerStatus(): ServerStatus? {
        return serverStatus
    }

    fun setServerStatus(serverStatus: ServerStatus) {
        this.serverStatus = serverStatus
    }

    fun getPerformanceAnalysis(): PerformanceAnalysis? {
        return performanceAnalysis
    }

    fun setPerformanceAnalysis(performanceAnalysis: PerformanceAnalysis) {
        this.performanceAnalysis = performanceAnalysis
    }

    fun getPerformanceTrend(): ArrayList<PerformanceTrend>? {
        return performanceTrend
    }

    fun setPerformanceTrend(performanceTrend: ArrayList<PerformanceTrend>) {
        this.performanceTrend = performanceTrend
    }

    fun getSuccessRate(): ArrayList<SuccessRate>? {
        return successRate
    }

    fun setSuccessRate(successRate: ArrayList<SuccessRate>) {
        this.successRate = successRate
    }

    /**
     * A list prints through ArrayList.toString, so one trend entry gives performanceTrend =
     * [ClassPojo [CurYearTransCount = 1.0, PrevYearTransCount = 2.0]].
     */
    override fun toString(): String {
        return "ClassPojo [serverStatus = $serverStatus, performanceAnalysis = $performanceAnalysis, performanceTrend = $performanceTrend, successRate = $successRate]"
    }
}
