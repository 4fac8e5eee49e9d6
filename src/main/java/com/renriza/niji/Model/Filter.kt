/*
 * Each Filter holds a key, a name and child Filter nodes, so the filters form a tree; nodes stays
 * null until assigned.
 */
package com.renriza.niji.Model

class Filter {
    @JvmField var key: String? = null
    @JvmField var name: String? = null
    @JvmField var nodes: List<Filter>? = null

    fun getNodes(): List<Filter>? = nodes
    fun setNodes(nodes: List<Filter>) { this.nodes = nodes }

    fun getName(): String? = name
    fun setName(name: String) { this.name = name }

    fun getKey(): String? = key
    fun setKey(key: String) { this.key = key }
}
