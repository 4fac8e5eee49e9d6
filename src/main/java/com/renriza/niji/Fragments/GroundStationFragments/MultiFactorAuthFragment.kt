package com.renriza.niji.Fragments.GroundStationFragments

/**
 * Argument keys for bundles passed to this fragment.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
