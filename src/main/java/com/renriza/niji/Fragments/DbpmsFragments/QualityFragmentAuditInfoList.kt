/*
 * Gson type token for ArrayList<AuditInfo>, keeping the element type for parsing.
 */
package com.renriza.niji.Fragments.DbpmsFragments

import com.google.gson.reflect.TypeToken
import com.renriza.niji.Model.DBPMSMoldels.AuditInfo

import java.util.ArrayList

internal class QualityFragmentAuditInfoList : TypeToken<ArrayList<AuditInfo>>()
