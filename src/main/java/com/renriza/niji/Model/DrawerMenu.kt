/*
 * Pairs a drawer section title with its list of child entries.
 */
package com.renriza.niji.Model

import java.util.ArrayList

class DrawerMenu {
    internal var drawerTitleParent: String? = null
    /**
     * The list stays null, not empty, until set. The setter stores the caller's list itself, so
     * later changes to that list show up here.
     */
    internal var drawerChildMenu: ArrayList<DrawerChildMenu>? = null

    fun getDrawerTitleParent(): String? = drawerTitleParent
    fun setDrawerTitleParent(drawerTitleParent: String) { this.drawerTitleParent = drawerTitleParent }

    fun getDrawerChildMenu(): ArrayList<DrawerChildMenu>? = drawerChildMenu
    fun setDrawerChildMenu(drawerChildMenu: ArrayList<DrawerChildMenu>) { this.drawerChildMenu = drawerChildMenu }

    /**
     * DrawerChildMenu has no toString override, so each child prints with the default Object
     * representation.
     */
    override fun toString(): String {
        return "ClassPojo [drawerTitleParent = $drawerTitleParent, drawerChildMenu = $drawerChildMenu]"
    }
}
