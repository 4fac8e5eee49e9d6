/*
 * Groups the ground-station payload: one ServerStatus, one PerformanceAnalysis, and lists of
 * PerformanceTrend and SuccessRate entries. Its own fields have no @SerializedName, so under
 * Gson's default naming the keys are serverStatus, performanceAnalysis, performanceTrend and
 * successRate as written. Each nested object is then filled through that class's own annotations.
 */
package com.renriza.niji.Model.GroundStationModels.GroundStation

import java.util.ArrayList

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
     * Each part prints through its own toString, and each list prints as bracketed,
     * comma-separated entries.
     */
    override fun toString(): String {
        return "ClassPojo [serverStatus = $serverStatus, performanceAnalysis = $performanceAnalysis, performanceTrend = $performanceTrend, successRate = $successRate]"
    }
}
