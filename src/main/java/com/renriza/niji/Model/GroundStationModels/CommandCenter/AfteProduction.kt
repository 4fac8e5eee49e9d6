/*
 * Pairs a searchtype label with a production value, both kept as nullable strings.
 */
package com.renriza.niji.Model.GroundStationModels.CommandCenter

class AfteProduction {
    private var searchtype: String? = null
    @JvmField var production: String? = null

    fun getSearchtype(): String? {
        return searchtype
    }

    fun setSearchtype(searchtype: String) {
        this.searchtype = searchtype
    }

    fun getProduction(): String? {
        return production
    }

    fun setProduction(production: String) {
        this.production = production
    }

    override fun toString(): String {
        return "ClassPojo [searchtype = $searchtype, production = $production]"
    }
}
