package com.renriza.niji.WearModel.GroundStation

import java.io.Serializable

/**
 * Implements Serializable, so each field's type must stay serializable. Renaming or retyping a
 * field can break reading back data written by the earlier shape.
 */
class BotList : Serializable {
    private var InstanceName: String? = null
    private var BotCommandName: String? = null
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

    /**
     * RunTimeId prints as "null" when unset.
     */
    override fun toString(): String {
        return "ClassPojo [InstanceName = $InstanceName, BotCommandName = $BotCommandName, RunTimeId = $RunTimeId]"
    }
}
