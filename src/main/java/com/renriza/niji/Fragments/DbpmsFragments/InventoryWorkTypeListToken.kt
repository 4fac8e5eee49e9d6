/*
 * A Gson TypeToken subclass capturing ArrayList<WorkType>, so a JSON array can be parsed into that
 * list.
 */
package com.renriza.niji.Fragments.DbpmsFragments

import com.google.gson.reflect.TypeToken
import com.renriza.niji.Model.DBPMSMoldels.MessageBroadcastingModels.WorkType

import java.util.ArrayList

class InventoryWorkTypeListToken internal constructor() : TypeToken<ArrayList<WorkType>>() {

}
