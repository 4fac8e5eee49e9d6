package com.renriza.niji.WearFragments

/**
 * Key for the first fragment argument, same name as in the error trend fragment.
 */
private const val ARG_PARAM1 = "param1"
/**
 * Key for the second fragment argument.
 */
private const val ARG_PARAM2 = "param2"
