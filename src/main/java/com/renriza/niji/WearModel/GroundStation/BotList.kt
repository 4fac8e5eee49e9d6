/*
 * Describes one bot run by instance name, command name and run-time id, readable through the
 * public JVM fields or the accessor pairs.
 */
package com.renriza.niji.WearModel.GroundStation

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable lets instances go through Java serialization, and every field type held here,
 * String and Long, is serializable too.
 */
class BotList : Serializable {
    @SerializedName("InstanceName") @JvmField var instanceName: String? = null
    @SerializedName("BotCommandName") @JvmField var botCommandName: String? = null
    /**
     * This is a boxed Long, so a missing RunTimeId key leaves it null rather than 0.
     */
    @SerializedName("RunTimeId") @JvmField var runTimeId: Long? = null

    fun getInstanceName(): String? {
        return instanceName
    }

    fun setInstanceName(InstanceName: String) {
        this.instanceName = InstanceName
    }

    fun getBotCommandName(): String? {
        return botCommandName
    }

    fun setBotCommandName(BotCommandName: String) {
        this.botCommandName = BotCommandName
    }

    fun getRunTimeId(): Long? {
        return runTimeId
    }

    fun setRunTimeId(RunTimeId: Long) {
        this.runTimeId = RunTimeId
    }

    override fun toString(): String {
        return "ClassPojo [InstanceName = $instanceName, BotCommandName = $botCommandName, RunTimeId = $runTimeId]"
    }
}
