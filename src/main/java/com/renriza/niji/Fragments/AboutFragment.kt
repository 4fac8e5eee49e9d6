/*
 * Shows the static fragment_about layout and does nothing further when the activity is created.
 * newInstance writes both strings to the error log with an empty tag and then sets an empty Bundle
 * as arguments, so neither string reaches the fragment.
 */
package com.renriza.niji.Fragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.renriza.niji.R

import kotlin.jvm.JvmStatic

class AboutFragment : Fragment() {
    internal var rootViewDashboard: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootViewDashboard = inflater.inflate(R.layout.fragment_about, container, false)
        return rootViewDashboard
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String)=
            AboutFragment().apply {
                val args = Bundle()
                Log.e("", param1)
                Log.e("", param2)
                arguments = args
            }
    }
}
