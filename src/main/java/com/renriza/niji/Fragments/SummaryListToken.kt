/*
 * Gson type token for parsing JSON into ArrayList<CCSummary>.
 */
package com.renriza.niji.Fragments

import com.google.gson.reflect.TypeToken
import com.renriza.niji.Model.CCSummary

import java.util.ArrayList

class SummaryListToken: TypeToken<ArrayList<CCSummary>>()
