package com.renriza.niji.WearFragments
