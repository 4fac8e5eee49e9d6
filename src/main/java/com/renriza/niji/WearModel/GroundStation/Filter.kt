/*
 * Builds a recursive key/name tree in which each Filter's nodes list holds its child Filters, and
 * a null nodes means the node has no child list.
 */
package com.renriza.niji.WearModel.GroundStation

class Filter {
    @JvmField var key: String? = null
    @JvmField var name: String? = null
    @JvmField var nodes: List<Filter>? = null

    fun getNodes(): List<Filter>? {
        return nodes
    }

    fun setNodes(nodes: List<Filter>) {
        this.nodes = nodes
    }

    fun getName(): String? {
        return name
    }

    fun setName(name: String) {
        this.name = name
    }

    fun getKey(): String? {
        return key
    }

    fun setKey(key: String) {
        this.key = key
    }
}
