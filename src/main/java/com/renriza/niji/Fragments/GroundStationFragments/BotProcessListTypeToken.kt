/*
 * Gives Gson the full generic ArrayList<BotProcessList> type needed to parse the process list
 * reply.
 */
package com.renriza.niji.Fragments.GroundStationFragments

import com.google.gson.reflect.TypeToken
import com.renriza.niji.Model.GroundStationModels.GroundStation.BotProcessList

import java.util.ArrayList

class BotProcessListTypeToken : TypeToken<ArrayList<BotProcessList>>()
