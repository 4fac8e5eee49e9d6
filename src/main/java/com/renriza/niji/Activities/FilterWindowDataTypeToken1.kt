/*
 * A Gson type token that keeps the element type for ArrayList<Filter> during deserialization.
 */
package com.renriza.niji.Activities

import com.google.gson.reflect.TypeToken
import com.renriza.niji.Model.Filter

import java.util.ArrayList

internal class FilterWindowDataTypeToken1 : TypeToken<ArrayList<Filter>>()
