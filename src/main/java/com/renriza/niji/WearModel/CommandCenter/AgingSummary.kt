/*
 * Holds a total and five age buckets as strings, filled from JSON keys that match the field names
 * or through the setters. The code does not check that the buckets add up to total, or that any
 * value is numeric. An absent key leaves a field null, and an empty one stays as given, so callers
 * converting to numbers must handle both.
 */
package com.renriza.niji.WearModel.CommandCenter

class AgingSummary {
    @JvmField var total: String? = null
    @JvmField var aboveSixDays: String? = null
    @JvmField var lessOneDay: String? = null
    @JvmField var threeToFourDays: String? = null
    @JvmField var oneToTwoDays: String? = null
    @JvmField var fiveToSixDays: String? = null

    fun getTotal(): String? {
        return total
    }

    /**
     * Setters accept only non-null strings, so a field can go back to null only through the public
     * field itself.
     */
    fun setTotal(total: String) {
        this.total = total
    }

    fun getAboveSixDays(): String? {
        return aboveSixDays
    }

    fun setAboveSixDays(aboveSixDays: String) {
        this.aboveSixDays = aboveSixDays
    }

    fun getLessOneDay(): String? {
        return lessOneDay
    }

    fun setLessOneDay(lessOneDay: String) {
        this.lessOneDay = lessOneDay
    }

    fun getThreeToFourDays(): String? {
        return threeToFourDays
    }

    fun setThreeToFourDays(threeToFourDays: String) {
        this.threeToFourDays = threeToFourDays
    }

    fun getOneToTwoDays(): String? {
        return oneToTwoDays
    }

    fun setOneToTwoDays(oneToTwoDays: String) {
        this.oneToTwoDays = oneToTwoDays
    }

    fun getFiveToSixDays(): String? {
        return fiveToSixDays
    }

    fun setFiveToSixDays(fiveToSixDays: String) {
        this.fiveToSixDays = fiveToSixDays
    }

    override fun toString(): String {
        return "ClassPojo [total = $total, aboveSixDays = $aboveSixDays, lessOneDay = $lessOneDay, threeToFourDays = $threeToFourDays, oneToTwoDays = $oneToTwoDays, fiveToSixDays = $fiveToSixDays]"
    }
}
