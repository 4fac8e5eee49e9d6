package com.renriza.niji.Fragments.DbpmsFragments

/**
 * Argument keys for this file's bundle; private, so other files' same-named keys don't clash.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
