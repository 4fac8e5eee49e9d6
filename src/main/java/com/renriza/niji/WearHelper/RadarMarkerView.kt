package com.renriza.niji.WearHelper

/** The watch's execution-time radar uses the phone's marker (same layout, radar_markerview). */
typealias RadarMarkerView = com.renriza.niji.Chart.RadarMarkerView
