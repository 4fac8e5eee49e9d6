/*
 * Gson model for one per-bot row: flows, login, productivity, type, status, name and runtime id,
 * each a nullable String. Six fields are public @JvmField with @SerializedName keys. The other two
 * are private and unannotated, so other code reaches them only through their accessors.
 */
package com.renriza.niji.Model.GroundStationModels.VrmModels

import com.google.gson.annotations.SerializedName

class Workforce {
    @SerializedName("AvgProductivity") @JvmField var avgProductivity: String? = null
    @SerializedName("OutFlow") @JvmField var outFlow: String? = null
    @SerializedName("LoggedIn") @JvmField var loggedIn: String? = null
    @SerializedName("BotType") @JvmField var botType: String? = null
    /**
     * Private and unannotated, but Gson still sets this field by reflection. It matches the JSON
     * key BotStatus because the field is spelled exactly that way.
     */
    private var BotStatus: String? = null
    @SerializedName("InFlow") @JvmField var inFlow: String? = null
    @SerializedName("BotName") @JvmField var botName: String? = null
    /**
     * Works like BotStatus: Gson matches it by its own field name, RunTimeId.
     */
    private var RunTimeId: String? = null

    fun getAvgProductivity(): String? {
        return avgProductivity
    }

    fun setAvgProductivity(AvgProductivity: String) {
        this.avgProductivity = AvgProductivity
    }

    fun getOutFlow(): String? {
        return outFlow
    }

    fun setOutFlow(OutFlow: String) {
        this.outFlow = OutFlow
    }

    fun getLoggedIn(): String? {
        return loggedIn
    }

    fun setLoggedIn(LoggedIn: String) {
        this.loggedIn = LoggedIn
    }

    fun getBotType(): String? {
        return botType
    }

    fun setBotType(BotType: String) {
        this.botType = BotType
    }

    /**
     * For the two private fields, these get/set pairs are the only way in from other Kotlin or
     * Java code.
     */
    fun getBotStatus(): String? {
        return BotStatus
    }

    fun setBotStatus(BotStatus: String) {
        this.BotStatus = BotStatus
    }

    fun getInFlow(): String? {
        return inFlow
    }

    fun setInFlow(InFlow: String) {
        this.inFlow = InFlow
    }

    fun getBotName(): String? {
        return botName
    }

    fun setBotName(BotName: String) {
        this.botName = BotName
    }

    fun getRunTimeId(): String? {
        return RunTimeId
    }

    fun setRunTimeId(RunTimeId: String) {
        this.RunTimeId = RunTimeId
    }


    /**
     * The private fields appear here as well, so this string shows all eight values.
     */
    override fun toString(): String {
        return "ClassPojo [AvgProductivity = $avgProductivity, OutFlow = $outFlow, LoggedIn = $loggedIn, BotType = $botType, BotStatus = $BotStatus, InFlow = $inFlow, BotName = $botName, RunTimeId = $RunTimeId]"
    }
}
