/*
 * Holds one error-trend entry as nine text fields, among them a time, an error time, an error
 * message, a date, a progress value and two generic columns. No field carries @SerializedName, so
 * a reflective mapper such as Gson matches JSON keys to these exact field names, mixed case
 * included: Time and ErrorTime are capitalized, while value and date are not. Only value is
 * public; the other fields are reached through their getters and setters.
 */
package com.renriza.niji.Model.GroundStationModels.GroundStation

class GSErrorTrend {

    private var Time: String? = null

    @JvmField var value: String? = null

    private var ErrorTime: String? = null

    private var Strreturn: String? = null

    private var ErrorMsg: String? = null

    private var Column1: String? = null

    private var date: String? = null

    private var Column2: String? = null

    private var Progress: String? = null

    fun getTime(): String? {
        return Time
    }

    fun setTime(Time: String) {
        this.Time = Time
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

    /**
     * Lists all nine fields in declaration order, and a null field shows as null.
     */
    override fun toString(): String {
        return "ClassPojo [Time = " + Time + ", value = " + value + ", ErrorTime = " + ErrorTime + ", Strreturn = " + Strreturn + ", ErrorMsg = " + ErrorMsg + ", Column1 = " + Column1 + ", date = " + date + ", Column2 = " + Column2 + ", Progress = " + Progress + "]"
    }
}
