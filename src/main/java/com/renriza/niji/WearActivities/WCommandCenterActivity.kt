/*
 * Shows a four-page command-center pager under a row of four dots that marks the current page,
 * with a back button that finishes the activity. onCreate builds the preference and network
 * helpers, then sets up the pager and the dots. The page-change listener repaints the dots from
 * the list that setViewPagerComponents fills. onDestroy cancels pending requests on the network
 * helper created in onCreate.
 */
package com.renriza.niji.WearActivities

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v4.view.ViewPager
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.renriza.niji.R
import com.renriza.niji.WearAdapter.WCommandCenterPagerAdapter
import com.renriza.niji.WearSharedPreferenceHelper.UserSavedPreferences
import com.renriza.niji.WearWebServiceHelper.ConnectionDetector
import com.renriza.niji.WearWebServiceHelper.NetworkHelper

class WCommandCenterActivity : FragmentActivity() {
    private lateinit var cd: ConnectionDetector
    private lateinit var userSavedPreferences: UserSavedPreferences
    /**
     * Created in onCreate and cancelled in onDestroy, and this class sends no request through it.
     */
    var networkHelper: NetworkHelper? = null
    private var dotsCylinder = ArrayList<ImageView>()
    private var dotsCylinderCount: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wear_commandcenter)
        getUserSavedPreferenceData()
        setViewPagerComponents()

        findViewById<ImageView>(R.id.backButton).setOnClickListener { finish() }
    }

    private fun getUserSavedPreferenceData() {
        cd = ConnectionDetector(this)
        userSavedPreferences = UserSavedPreferences(this)
        networkHelper = NetworkHelper(this)
    }

    private fun setViewPagerComponents() {
        val adapter = WCommandCenterPagerAdapter(supportFragmentManager)

        // Clears any child views before the adapter is attached.
        findViewById<ViewPager>(R.id.myViewPager)!!.removeAllViews()
        findViewById<ViewPager>(R.id.myViewPager)!!.setAdapter(adapter)
        findViewById<ViewPager>(R.id.myViewPager)!!.setCurrentItem(0)
        findViewById<ViewPager>(R.id.myViewPager)!!.setOffscreenPageLimit(0)

        findViewById<ViewPager>(R.id.myViewPager)!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // The range 0..3 covers the four dots built below. Changing dotsCylinderCount
                // means changing this bound too, because indexing a missing dot throws.
                for (i in 0..3) {
                    if (i == position)
                        dotsCylinder.get(position)
                                .setImageDrawable(resources
                                        .getDrawable(R.drawable.selecteditem_dot))
                    else
                        dotsCylinder.get(i)
                                .setImageDrawable(resources
                                        .getDrawable(R.drawable.nonselecteditem_dot))
                }
            }
        })

        // SETTING PAGGING DOTS
        dotsCylinderCount = 4
        // The listener reads this field at each page change, so this reassigned list is the one it
        // repaints.
        dotsCylinder = ArrayList(dotsCylinderCount)

        findViewById<LinearLayout>(R.id.pagerIndicator)!!.removeAllViews()
        findViewById<LinearLayout>(R.id.pagerIndicator)!!.removeAllViewsInLayout()

        // Each dot starts selected if it marks the current page and unselected otherwise, sized to its
        // drawable, with 3-pixel left and right margins.
        for (i in 0 until dotsCylinderCount) {
            dotsCylinder.add(ImageView(this))
            dotsCylinder.get(i).setImageDrawable(resources.getDrawable(
                    if (i == findViewById<ViewPager>(R.id.myViewPager)!!.currentItem) R.drawable.selecteditem_dot
                    else R.drawable.nonselecteditem_dot))
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.setMargins(3, 0, 3, 0)
            findViewById<LinearLayout>(R.id.pagerIndicator)!!.addView(dotsCylinder.get(i), params)
        }
    }

    /**
     * Cancelling here stops pending callbacks once the screen is gone. Any exception from
     * cancelAll, including one from a null helper, is only logged.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            networkHelper!!.cancelAll()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
