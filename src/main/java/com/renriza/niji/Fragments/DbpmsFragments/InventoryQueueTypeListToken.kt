/*
 * A Gson TypeToken subclass capturing ArrayList<QueueType>, so a JSON array can be parsed into
 * that list.
 */
package com.renriza.niji.Fragments.DbpmsFragments

import com.google.gson.reflect.TypeToken
import com.renriza.niji.Model.DBPMSMoldels.MessageBroadcastingModels.QueueType

import java.util.ArrayList

class InventoryQueueTypeListToken internal constructor() : TypeToken<ArrayList<QueueType>>() {

}
