/*
 * A Gson TypeToken subclass capturing ArrayList<SpinnerProcess>, so a JSON array can be parsed
 * into that list.
 */
package com.renriza.niji.Fragments.DbpmsFragments

import com.google.gson.reflect.TypeToken
import com.renriza.niji.Model.DBPMSMoldels.TaskAllocation.SpinnerProcess

import java.util.ArrayList

class InventorySpinnerProcessListToken internal constructor() : TypeToken<ArrayList<SpinnerProcess>>() {

}
