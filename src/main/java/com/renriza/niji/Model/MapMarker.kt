/*
 * Describes one map marker with its location, bot counts and percentages, and its coordinates both
 * as text and as numbers.
 */
package com.renriza.niji.Model

import com.google.gson.annotations.SerializedName

class MapMarker {
    /**
     * Declared as val, so Kotlin code cannot reassign it after construction.
     */
    val LocationID: String? = null
    @SerializedName("Location") var location: String? = null
    var BotsName: String? = null
    var BotCount: String? = null
    var BotsLifePercentage: String? = null
    var BotsProviderPercentage: String? = null
    var BotsPayerPercentage: String? = null
    var State: String? = null
    var Country: String? = null
    /**
     * These doubles start at 0.0 and are separate from the lon/lat strings mapped from
     * "Lon"/"Lat", and nothing here converts between them.
     */
    var Longitude: Double = 0.toDouble()
    var Latitude: Double = 0.toDouble()
    @SerializedName("Lon") var lon: String? = null
    @SerializedName("Lat") var lat: String? = null
    var Place: String? = null
}
