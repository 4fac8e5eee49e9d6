/*
 * Carries the text of one summary card: a main title, five numbered subtitles with matching
 * values, totals, percentages, a position and a performance name. Every field is a nullable
 * string, and no number is parsed here. About half the fields are public @JvmField fields and the
 * rest are private, yet every field also has an explicit getter and setter. The two write paths
 * differ: setters reject null, while the public fields accept any value.
 */
package com.renriza.niji.Model

import com.google.gson.annotations.SerializedName

class CCSummary {
    @SerializedName("TitleMain") @JvmField var titleMain: String? = null
    @JvmField var subTitle1: String? = null
    @JvmField var subTitle2: String? = null
    @JvmField var subTitle3: String? = null
    @JvmField var subTitle4: String? = null
    @JvmField var subTitle5: String? = null
    /**
     * Private fields like this one are reachable only through their get/set methods; percentages
     * exist only for 2 and 3, and there is no percentage1 field.
     */
    private var percentage2: String? = null
    private var percentage3: String? = null
    @JvmField var subtitleVal4: String? = null
    @JvmField var subtitleVal1: String? = null
    @JvmField var subtitleVal5: String? = null
    private var position: String? = null
    @JvmField var subtitleVal2: String? = null
    @JvmField var subtitleVal3: String? = null
    private var percentageText2: String? = null
    private var percentageText1: String? = null
    private var percentageText3: String? = null
    @JvmField var subTitleTotal: String? = null
    @JvmField var subtitleTotalPending: String? = null
    private var performanceName: String? = null

    fun getPosition(): String? = position
    /**
     * Each setter takes a non-null String, so Kotlin inserts a runtime null check that throws when
     * Java code passes null, and a field cannot be reset to null this way.
     */
    fun setPosition(position: String) { this.position = position }

    fun getPercentageText2(): String? = percentageText2
    fun setPercentageText2(percentageText2: String) { this.percentageText2 = percentageText2 }

    fun getPercentageText1(): String? = percentageText1
    fun setPercentageText1(percentageText1: String) { this.percentageText1 = percentageText1 }

    fun getPercentageText3(): String? = percentageText3
    fun setPercentageText3(percentageText3: String) { this.percentageText3 = percentageText3 }

    fun getSubtitleVal2(): String? = subtitleVal2
    fun setSubtitleVal2(subtitleVal2: String) { this.subtitleVal2 = subtitleVal2 }

    fun getSubtitleVal1(): String? = subtitleVal1
    fun setSubtitleVal1(subtitleVal1: String) { this.subtitleVal1 = subtitleVal1 }

    fun getSubtitleVal4(): String? = subtitleVal4
    fun setSubtitleVal4(subtitleVal4: String) { this.subtitleVal4 = subtitleVal4 }

    fun getSubtitleVal3(): String? = subtitleVal3
    fun setSubtitleVal3(subtitleVal3: String) { this.subtitleVal3 = subtitleVal3 }

    fun getPercentage2(): String? = percentage2
    fun setPercentage2(percentage2: String) { this.percentage2 = percentage2 }

    fun getPerformanceName(): String? = performanceName
    fun setPerformanceName(performanceName: String) { this.performanceName = performanceName }

    fun getPercentage3(): String? = percentage3
    fun setPercentage3(percentage3: String) { this.percentage3 = percentage3 }

    /**
     * The JSON key starts with a capital letter, and the getter and setter keep that spelling.
     */
    fun getTitleMain(): String? = titleMain
    fun setTitleMain(TitleMain: String) { this.titleMain = TitleMain }

    fun getSubtitleVal5(): String? = subtitleVal5
    fun setSubtitleVal5(subtitleVal5: String) { this.subtitleVal5 = subtitleVal5 }

    fun getSubtitleTotalPending(): String? = subtitleTotalPending
    fun setSubtitleTotalPending(subtitleTotalPending: String) { this.subtitleTotalPending = subtitleTotalPending }

    fun getSubTitle5(): String? = subTitle5
    fun setSubTitle5(subTitle5: String) { this.subTitle5 = subTitle5 }

    fun getSubTitle4(): String? = subTitle4
    fun setSubTitle4(subTitle4: String) { this.subTitle4 = subTitle4 }

    fun getSubTitle1(): String? = subTitle1
    fun setSubTitle1(subTitle1: String) { this.subTitle1 = subTitle1 }

    fun getSubTitleTotal(): String? = subTitleTotal
    fun setSubTitleTotal(subTitleTotal: String) { this.subTitleTotal = subTitleTotal }

    fun getSubTitle3(): String? = subTitle3
    fun setSubTitle3(subTitle3: String) { this.subTitle3 = subTitle3 }

    fun getSubTitle2(): String? = subTitle2
    fun setSubTitle2(subTitle2: String) { this.subTitle2 = subTitle2 }

    /**
     * Lists all twenty fields under the label "ClassPojo", with titleMain shown as "TitleMain".
     * String templates print unset fields as the text null. For example, if only titleMain is
     * "Sales", the result contains "TitleMain = Sales" and "position = null".
     */
    override fun toString(): String {
        return "ClassPojo [position = $position, percentageText2 = $percentageText2, percentageText1 = $percentageText1, percentageText3 = $percentageText3, subtitleVal2 = $subtitleVal2, subtitleVal1 = $subtitleVal1, subtitleVal4 = $subtitleVal4, subtitleVal3 = $subtitleVal3, percentage2 = $percentage2, performanceName = $performanceName, percentage3 = $percentage3, TitleMain = $titleMain, subtitleVal5 = $subtitleVal5, subtitleTotalPending = $subtitleTotalPending, subTitle5 = $subTitle5, subTitle4 = $subTitle4, subTitle1 = $subTitle1, subTitleTotal = $subTitleTotal, subTitle3 = $subTitle3, subTitle2 = $subTitle2]"
    }
}
