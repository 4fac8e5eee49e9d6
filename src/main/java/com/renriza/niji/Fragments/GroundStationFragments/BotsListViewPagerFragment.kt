package com.renriza.niji.Fragments.GroundStationFragments

/**
 * Argument keys for the view pager fragment's bundle.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
