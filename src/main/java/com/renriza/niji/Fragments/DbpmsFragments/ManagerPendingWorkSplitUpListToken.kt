/*
 * A Gson TypeToken subclass capturing ArrayList<PendingWorkSplitUp>, so a JSON array can be parsed
 * into that list.
 */
package com.renriza.niji.Fragments.DbpmsFragments

import com.google.gson.reflect.TypeToken
import com.renriza.niji.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager.PendingWorkSplitUp

import java.util.ArrayList

class ManagerPendingWorkSplitUpListToken internal constructor() : TypeToken<ArrayList<PendingWorkSplitUp>>() {

}
