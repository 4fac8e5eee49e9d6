/*
 * Holds one row of error-trend data as strings: a time and value pair alongside error details, a
 * date, a progress value and two generic columns. Only time is renamed for JSON, taking the key
 * Time. The other fields keep their names as written, capitalized or not, and under Gson's default
 * naming those names are also their JSON keys.
 */
package com.renriza.niji.WearModel

import com.google.gson.annotations.SerializedName

class GSErrorTrend {
    @SerializedName("Time") @JvmField var time: String? = null
    @JvmField var value: String? = null
    /**
     * This field and those below it are private with no public field, so they are reachable only
     * through their getters and setters, while Gson still reads and writes them by reflection.
     */
    private var ErrorTime: String? = null
    private var Strreturn: String? = null
    private var ErrorMsg: String? = null
    private var Column1: String? = null
    private var date: String? = null
    private var Column2: String? = null
    private var Progress: String? = null

    fun getTime(): String? {
        return time
    }

    /**
     * The parameter keeps the JSON key's spelling, but it writes the lowercase time field.
     */
    fun setTime(Time: String) {
        this.time = Time
    }

    fun getValue(): String? {
        return value
    }

    fun setValue(value: String) {
        this.value = value
    }

    fun getErrorTime(): String? {
        return ErrorTime
    }

    fun setErrorTime(ErrorTime: String) {
        this.ErrorTime = ErrorTime
    }

    fun getStrreturn(): String? {
        return Strreturn
    }

    fun setStrreturn(Strreturn: String) {
        this.Strreturn = Strreturn
    }

    fun getErrorMsg(): String? {
        return ErrorMsg
    }

    fun setErrorMsg(ErrorMsg: String) {
        this.ErrorMsg = ErrorMsg
    }

    fun getColumn1(): String? {
        return Column1
    }

    fun setColumn1(Column1: String) {
        this.Column1 = Column1
    }

    fun getDate(): String? {
        return date
    }

    fun setDate(date: String) {
        this.date = date
    }

    fun getColumn2(): String? {
        return Column2
    }

    fun setColumn2(Column2: String) {
        this.Column2 = Column2
    }

    fun getProgress(): String? {
        return Progress
    }

    fun setProgress(Progress: String) {
        this.Progress = Progress
    }

    override fun toString(): String {
        return "ClassPojo [Time = $time, value = $value, ErrorTime = $ErrorTime, Strreturn = $Strreturn, ErrorMsg = $ErrorMsg, Column1 = $Column1, date = $date, Column2 = $Column2, Progress = $Progress]"
    }
}
