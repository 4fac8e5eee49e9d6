package com.renriza.niji.Model.GroundStationModels.VrmModels

/**
 * One row of workforce data; numeric-looking values such as InFlow, OutFlow and AvgProductivity
 * are held as strings, so callers must parse them and handle null or non-numeric text.
 */
class Workforce {
    private var AvgProductivity: String? = null
    private var OutFlow: String? = null
    private var LoggedIn: String? = null
    private var BotType: String? = null
    private var BotStatus: String? = null
    private var InFlow: String? = null
    private var BotName: String? = null
    private var RunTimeId: String? = null

    fun getAvgProductivity(): String? {
        return AvgProductivity
    }

    fun setAvgProductivity(AvgProductivity: String) {
        this.AvgProductivity = AvgProductivity
    }

    fun getOutFlow(): String? {
        return OutFlow
    }

    fun setOutFlow(OutFlow: String) {
        this.OutFlow = OutFlow
    }

    fun getLoggedIn(): String? {
        return LoggedIn
    }

    fun setLoggedIn(LoggedIn: String) {
        this.LoggedIn = LoggedIn
    }

    fun getBotType(): String? {
        return BotType
    }

    fun setBotType(BotType: String) {
        this.BotType = BotType
    }

    fun getBotStatus(): String? {
        return BotStatus
    }

    fun setBotStatus(BotStatus: String) {
        this.BotStatus = BotStatus
    }

    fun getInFlow(): String? {
        return InFlow
    }

    fun setInFlow(InFlow: String) {
        this.InFlow = InFlow
    }

    fun getBotName(): String? {
        return BotName
    }

    fun setBotName(BotName: String) {
        this.BotName = BotName
    }

    fun getRunTimeId(): String? {
        return RunTimeId
    }

    fun setRunTimeId(RunTimeId: String) {
        this.RunTimeId = RunTimeId
    }


    /**
     * Every field appears, null ones as the word null, so each row gives a full snapshot in logs.
     */
    override fun toString(): String {
        return "ClassPojo [AvgProductivity = $AvgProductivity, OutFlow = $OutFlow, LoggedIn = $LoggedIn, BotType = $BotType, BotStatus = $BotStatus, InFlow = $InFlow, BotName = $BotName, RunTimeId = $RunTimeId]"
    }
}
