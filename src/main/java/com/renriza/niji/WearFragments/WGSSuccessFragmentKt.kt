@file:JvmName("WGSSuccessFragmentKt")

package com.renriza.niji.WearFragments

/**
 * Same keys that newInstance writes into the arguments bundle.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
