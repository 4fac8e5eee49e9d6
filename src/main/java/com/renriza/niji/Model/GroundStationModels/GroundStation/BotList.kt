package com.renriza.niji.Model.GroundStationModels.GroundStation

import java.io.Serializable

/**
 * Serializable, so field names and types here form part of the serialized shape; renaming or
 * retyping one breaks previously serialized instances.
 */
class BotList : Serializable {

    private var InstanceName: String? = null

    private var BotCommandName: String? = null

    /**
     * Boxed Long so an unset id stays null instead of defaulting to zero.
     */
    private var RunTimeId: Long? = null

    fun getInstanceName(): String? {
        return InstanceName
    }

    fun setInstanceName(InstanceName: String) {
        this.InstanceName = InstanceName
    }

    fun getBotCommandName(): String? {
        return BotCommandName
    }

    fun setBotCommandName(BotCommandName: String) {
        this.BotCommandName = BotCommandName
    }

    fun getRunTimeId(): Long? {
        return RunTimeId
    }

    fun setRunTimeId(RunTimeId: Long) {
        this.RunTimeId = RunTimeId
    }

    override fun toString(): String {
        return "ClassPojo [InstanceName = " + InstanceName + ", BotCommandName = " + BotCommandName + ", RunTimeId = " + RunTimeId + "]"
    }
}
