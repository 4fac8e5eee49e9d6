/*
 * A Gson TypeToken subclass capturing ArrayList<SpinnerStatus>, so a JSON array can be parsed into
 * that list.
 */
package com.renriza.niji.Fragments.DbpmsFragments

import com.google.gson.reflect.TypeToken
import com.renriza.niji.Model.DBPMSMoldels.DBPMSDashboard.DBPMSManager.SpinnerStatus

import java.util.ArrayList

class ManagerSpinnerStatusListToken internal constructor() : TypeToken<ArrayList<SpinnerStatus>>() {

}
