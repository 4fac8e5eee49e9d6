/*
 * A Gson type token that keeps the element type for ArrayList<Drawer> so drawer lists parse into
 * typed elements.
 */
package com.renriza.niji.Activities

import com.google.gson.reflect.TypeToken
import com.renriza.niji.Model.GroundStationModels.DrawerMenu.Drawer

import java.util.ArrayList

internal class NavigationDrawerTypeToken : TypeToken<ArrayList<Drawer>>()
