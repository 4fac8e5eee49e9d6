/*
 * Gson type token for ArrayList<CCCategoryWiseData>, the same generic type as
 * NetworkResponseCategoryTypeToken.
 */
package com.renriza.niji.Fragments

import com.google.gson.reflect.TypeToken
import com.renriza.niji.Model.GroundStationModels.CommandCenter.CCCategoryWiseData

import java.util.ArrayList

class NetworkResponseCategoryTypeToken2: TypeToken<ArrayList<CCCategoryWiseData>>()
