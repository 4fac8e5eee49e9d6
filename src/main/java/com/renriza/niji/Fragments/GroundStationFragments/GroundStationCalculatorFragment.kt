package com.renriza.niji.Fragments.GroundStationFragments

/**
 * Argument keys for a fragment Bundle.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
