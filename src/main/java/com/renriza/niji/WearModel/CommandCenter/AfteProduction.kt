/*
 * Pairs a search type with a production value, both strings. searchtype is private, so outside
 * Kotlin it is reached only through its getter and setter, while production is also a public
 * field.
 */
package com.renriza.niji.WearModel.CommandCenter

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
