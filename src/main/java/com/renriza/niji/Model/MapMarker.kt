package com.renriza.niji.Model

/**
 * LocationID is a val that starts null and has no setter, so it stays null unless something
 * outside plain Kotlin assignment fills it.
 */
class MapMarker {
    val LocationID: String? = null
    var Location: String? = null
    var BotsName: String? = null
    var BotCount: String? = null
    var BotsLifePercentage: String? = null
    var BotsProviderPercentage: String? = null
    var BotsPayerPercentage: String? = null
    var State: String? = null
    var Country: String? = null
    /**
     * Coordinates are kept twice, as Doubles that default to 0.0 and as nullable strings in Lon
     * and Lat; nothing here keeps the two in step.
     */
    var Longitude: Double = 0.toDouble()
    var Latitude: Double = 0.toDouble()
    var Lon: String? = null
    var Lat: String? = null
    var Place: String? = null
}
