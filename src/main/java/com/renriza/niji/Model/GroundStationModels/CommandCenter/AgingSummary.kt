/*
 * Holds counts as text, split into day ranges (under one day, one to two, three to four, five to
 * six, above six) plus a total. Nothing here checks that the ranges add up to the total, so that
 * rule rests with whatever fills the object.
 */
package com.renriza.niji.Model.GroundStationModels.CommandCenter

class AgingSummary {
    /**
     * Every field is a nullable String, so a caller that needs a number must parse it and handle
     * null or non-numeric text itself.
     */
    @JvmField var total: String? = null
    @JvmField var aboveSixDays: String? = null
    @JvmField var lessOneDay: String? = null
    @JvmField var threeToFourDays: String? = null
    @JvmField var oneToTwoDays: String? = null
    @JvmField var fiveToSixDays: String? = null

    fun getTotal(): String? {
        return total
    }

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
