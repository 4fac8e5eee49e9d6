/*
 * Gson type token that lets fromJson build an ArrayList of CCCategoryWiseData.
 */
package com.renriza.niji.Fragments

import com.google.gson.reflect.TypeToken
import com.renriza.niji.Model.GroundStationModels.CommandCenter.CCCategoryWiseData

import java.util.ArrayList

class NetworkResponseCategoryTypeToken: TypeToken<ArrayList<CCCategoryWiseData>>()
