/*
 * Gson type token for ArrayList<QueueType>, so list parsing keeps the element type at runtime.
 */
package com.renriza.niji.Fragments.DbpmsFragments

import com.google.gson.reflect.TypeToken
import com.renriza.niji.Model.DBPMSMoldels.MessageBroadcastingModels.QueueType

import java.util.ArrayList

internal class QualityFragmentQueueTypeList : TypeToken<ArrayList<QueueType>>()
