package com.renriza.niji.WearWebServiceHelper

/** The watch checks the network the same way as the phone. */
typealias ConnectionDetector = com.renriza.niji.WebUrlHelper.ConnectionDetector
