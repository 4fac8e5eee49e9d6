package com.renriza.niji.Fragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.renriza.niji.R

/**
 * A simple [Fragment] subclass.
 * Use the [HelpFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class HelpFragment : Fragment() {
    internal var rootViewDashboard: View? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflate the layout for this fragment
        rootViewDashboard = inflater.inflate(R.layout.fragment_help, container, false)
        return rootViewDashboard
    }

    /**
     * Nothing is bound here; the help screen shows only the static content of fragment_help.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment with an empty arguments bundle.
         *
         * @param param1 Parameter 1, currently unused.
         * @param param2 Parameter 2, currently unused.
         * @return A new instance of fragment HelpFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): HelpFragment {
            val fragment = HelpFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

}
