/*
 * Carries one bot run entry, made of an instance name, a command name and a numeric RunTimeId,
 * which Gson reads through @SerializedName keys. It is Serializable, so it can be written with
 * Java serialization.
 */
package com.renriza.niji.Model.GroundStationModels.GroundStation

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or renaming
 * fields changes that id and stops data serialized before from being read.
 */
class BotList : Serializable {

    @SerializedName("InstanceName") @JvmField var instanceName: String? = null

    @SerializedName("BotCommandName") @JvmField var botCommandName: String? = null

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
        return "ClassPojo [InstanceName = " + instanceName + ", BotCommandName = " + botCommandName + ", RunTimeId = " + runTimeId + "]"
    }
}
