/*
 * Shows a ground station's CPU, RAM and storage load as three animated arcs with matching text
 * labels. When the activity is created, the fragment builds its preference helper and registers a
 * refresh receiver, then loads the details and builds the display. The details come from saved
 * preferences when present, otherwise from JSON parsed with Gson. initComponents styles the arcs
 * and fills the labels, then sets the arc progress in a delayed post. Each refresh broadcast that
 * arrives while the view exists repeats the load and the full setup, and onDestroy unregisters the
 * receiver.
 */
package com.renriza.niji.WearFragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.TextView

import com.google.gson.Gson
import com.renriza.niji.R
import com.renriza.niji.WearArcProcess.ArcProgressStackView
import com.renriza.niji.WearHelper.CommonHelper
import com.renriza.niji.WearModel.GroundStation.GroundStationDetails
import com.renriza.niji.WearSharedPreferenceHelper.UserSavedPreferences
import com.renriza.niji.WearWebServiceHelper.ConnectionDetector

import java.util.Random

import kotlin.jvm.JvmStatic

class WGSServerDetailsFragment : Fragment() {

    /**
     * Sizes both color arrays and the color-reading loop, so each of the three color string arrays
     * must hold at least this many entries.
     */
    val MODEL_COUNT = 3
    private val mStartColors = IntArray(MODEL_COUNT)
    private val mEndColors = IntArray(MODEL_COUNT)
    private var groundStationDetails: GroundStationDetails? = null
    private var cd: ConnectionDetector? = null
    private var userSavedPreferences:UserSavedPreferences? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_wgs_serverdetails, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getUserSavedPreferenceData()
        groundStationDetailsFromLocal()
    }


    /**
     * Needs getUserSavedPreferenceData to have run first, because userSavedPreferences is
     * dereferenced with !! here.
     */
    private fun groundStationDetailsFromLocal() {
        if(userSavedPreferences!!.gsDetails!=null) {
            groundStationDetails = userSavedPreferences!!.gsDetails
            initComponents()
        } else {
            // This local shadows the field, which is why the parsed result below is assigned
            // through this.
            val groundStationDetails = CommonHelper.loadGroundStationDetails()
            this.groundStationDetails = Gson().fromJson(groundStationDetails, GroundStationDetails::class.java)
            initComponents()
        }
    }

    private fun getUserSavedPreferenceData() {
        // Registering on the activity ties the receiver to the activity, so onDestroy must
        // unregister it through the same activity.
        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)
        activity!!.registerReceiver(mRefreshData,IntentFilter("referesh_localdata"))
    }

    /**
     * Both branches of groundStationDetailsFromLocal end here, and this method dereferences view
     * with !!, so it may run only while the fragment has a view.
     */
    private fun initComponents() {
        val colors1 = resources.getStringArray(R.array.devlight)
        val colors2 = resources.getStringArray(R.array.default_preview)
        val colors = resources.getStringArray(R.array.medical_express)
        for (i in 0 until MODEL_COUNT) {
            // Pairs entry i of devlight with entry i of default_preview as the start and end of
            // that arc's gradient.
            mStartColors[i] = Color.parseColor(colors1[i])
            mEndColors[i] = Color.parseColor(colors2[i])
        }

        val models = ArrayList<ArcProgressStackView.Model>()
        // Each model starts at progress 0, and the delayed block below sets the real values so the
        // arcs animate up from empty.
        models.add(ArcProgressStackView.Model("CPU", 0f, Color.parseColor(colors[0]), mStartColors[0]))
        models.add(ArcProgressStackView.Model("RAM", 0f, Color.parseColor(colors[1]), mStartColors[1]))
        models.add(ArcProgressStackView.Model("STORAGE", 0f, Color.parseColor(colors[2]), mStartColors[2]))

        view!!.findViewById<ArcProgressStackView>(R.id.mArcProgressStackView).setModels(models)
        // Layout params height is in pixels, and requestLayout on the next line is needed for the
        // new height to take effect.
        view!!.findViewById<ArcProgressStackView>(R.id.mArcProgressStackView).layoutParams.height = 315
        view!!.findViewById<ArcProgressStackView>(R.id.mArcProgressStackView).requestLayout()
        view!!.findViewById<ArcProgressStackView>(R.id.mArcProgressStackView).setIsRounded(true)
        view!!.findViewById<ArcProgressStackView>(R.id.mArcProgressStackView).setIsAnimated(true)
        view!!.findViewById<ArcProgressStackView>(R.id.mArcProgressStackView).setIsDragged(false)
        view!!.findViewById<ArcProgressStackView>(R.id.mArcProgressStackView).interpolator = OvershootInterpolator()
        // A 360-degree sweep starting at 270 degrees draws each arc as a full ring.
        view!!.findViewById<ArcProgressStackView>(R.id.mArcProgressStackView).setStartAngle(270f)
        view!!.findViewById<ArcProgressStackView>(R.id.mArcProgressStackView).setSweepAngle(360f)
        view!!.findViewById<ArcProgressStackView>(R.id.mArcProgressStackView).setShadowDistance(5f)
        view!!.findViewById<ArcProgressStackView>(R.id.mArcProgressStackView).setShadowAngle(90f)
        view!!.findViewById<ArcProgressStackView>(R.id.mArcProgressStackView).setShadowRadius(20f)
        view!!.findViewById<ArcProgressStackView>(R.id.mArcProgressStackView).setAnimationDuration(2000)
        view!!.findViewById<ArcProgressStackView>(R.id.mArcProgressStackView).setModelBgEnabled(false)

        // Replaces each model's color with a start-to-end gradient, indexed by position, so the
        // view must not return more models than MODEL_COUNT.
        for (i in 0..view!!.findViewById<ArcProgressStackView>(R.id.mArcProgressStackView).getModels().size - 1) {
            view!!.findViewById<ArcProgressStackView>(R.id.mArcProgressStackView).getModels().get(i).setColor(mStartColors[i])
            view!!.findViewById<ArcProgressStackView>(R.id.mArcProgressStackView).getModels().get(i)
                    .setColors(intArrayOf(mStartColors[i], mEndColors[i]))
        }
        // Asks for a redraw so the new colors show.
        view!!.findViewById<ArcProgressStackView>(R.id.mArcProgressStackView).postInvalidate()
        // Each !! throws NullPointerException if serverStatus or that percentage is null; a
        // cPUPeerc of 42 gives "CPU 42%".
        view!!.findViewById<TextView>(R.id.cpu).text ="CPU ${groundStationDetails!!.serverStatus!!.cPUPeerc!!}%"
        view!!.findViewById<TextView>(R.id.ram).text ="RAM ${groundStationDetails!!.serverStatus!!.rAMLoadPerc!!}%"
        view!!.findViewById<TextView>(R.id.storage).text ="STORAGE ${groundStationDetails!!.serverStatus!!.storagePerc!!}%"
        // Progress is applied 333 ms later so the arcs animate visibly after layout. If the view
        // is destroyed before then, nothing is applied.
        view!!.findViewById<ArcProgressStackView>(R.id.mArcProgressStackView).postDelayed({
            if (view == null) return@postDelayed
            val rnd = Random()
            // Progress is matched by title rather than position, so model order does not matter,
            // and a model with any other title keeps its progress.
            for (model in view!!.findViewById<ArcProgressStackView>(R.id.mArcProgressStackView).getModels()) {

                if(model.title == "CPU")
                    // For example, a cPUPeerc of 42 becomes a progress of 42f, and a null value
                    // throws at the !!.
                    model.progress = groundStationDetails!!.serverStatus!!.cPUPeerc?.toFloat()!!
                if(model.title == "RAM")
                    model.progress = groundStationDetails!!.serverStatus!!.rAMLoadPerc?.toFloat()!!
                if(model.title == "STORAGE")
                    model.progress = groundStationDetails!!.serverStatus!!.storagePerc?.toFloat()!!
            }

            // Animates to the values just set, using the 2000 ms duration and overshoot
            // interpolator configured above.
            view!!.findViewById<ArcProgressStackView>(R.id.mArcProgressStackView)!!.animateProgress()
        }, 333L)



    }

    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                WGSServerDetailsFragment().apply {
                    arguments = Bundle().apply {
                        putString("param1", param1)
                        putString("param2", param2)
                    }
                }
    }

    /**
     *  Local Receiver
     */

    private val mRefreshData: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The view check guards initComponents, which would throw on view!! if a broadcast
            // arrived after the view was gone.
            if (view != null)
                groundStationDetailsFromLocal()

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Android throws IllegalArgumentException for a receiver that is not registered; here
            // it is printed and teardown continues.
            activity!!.unregisterReceiver(mRefreshData)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (exce: Exception) {
            exce.printStackTrace()
        }
    }
}
