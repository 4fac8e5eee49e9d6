/*
 * Gson type token for parsing a JSON array into ArrayList<AfteCylinder>.
 */
package com.renriza.niji.Fragments

import com.google.gson.reflect.TypeToken
import com.renriza.niji.Model.GroundStationModels.CommandCenter.AfteCylinder

import java.util.ArrayList

class CylinderCapacityListToken: TypeToken<ArrayList<AfteCylinder>>()
