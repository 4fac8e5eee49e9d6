/*
 * Holds one drawer child entry's id and title, visible only within the module.
 */
package com.renriza.niji.Model

class DrawerChildMenu {
    internal var id: String? = null
    internal var title: String? = null
}
