/*
 * A Gson TypeToken subclass capturing ArrayList<HourlyProduction>, so a JSON array can be parsed
 * into that list.
 */
package com.renriza.niji.Fragments.DbpmsFragments

import com.google.gson.reflect.TypeToken
import com.renriza.niji.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager.HourlyProduction

import java.util.ArrayList

class ManagerHourlyProductionListToken internal constructor() : TypeToken<ArrayList<HourlyProduction>>() {

}
