/*
 * Groups three nullable strings describing a bot, visible only within the module.
 */
package com.renriza.niji.Model

class Bots {
    internal var InstanceName: String? = null
    internal var BotCommandName: String? = null
    internal var Location: String? = null
}
