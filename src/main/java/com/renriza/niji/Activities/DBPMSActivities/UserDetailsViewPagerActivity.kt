/*
 * Shows three tabs of user lists in a ViewPager, with a SlidingTabLayout strip above it. onCreate
 * sets the layout and an up-arrow toolbar, then InitComponents reads the process id, the user
 * status and the starting tab from the intent. It builds UserDetailsTabsPagerAdapter with the
 * titles and tab count, opens the requested tab, styles the strip and finally binds it to the
 * pager.
 */
package com.renriza.niji.Activities.DBPMSActivities

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.MenuItem

import com.renriza.niji.Adapters.DbpmsAdapters.DBPMSDashboardAdapter.UserDetailsTabsPagerAdapter
import com.renriza.niji.R
import com.renriza.niji.Utilities.SlidingTabLayout

class UserDetailsViewPagerActivity : AppCompatActivity() {


    private var param1: String? = null
    private var param2: String? = null

    private var selectedProcessID: String? = null
    private var selectedUserStatus: String? = null

    private var viewPager:ViewPager? = null
    private var mAdapter: UserDetailsTabsPagerAdapter? = null

    internal var tabs: SlidingTabLayout? = null
    /**
     * Array order is tab order, and Numboftabs, passed alongside it, equals its length of 3.
     */
    internal var Titles = arrayOf<CharSequence>("Active users", "Idle Users","Logged in Users")
    internal var Numboftabs = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dbpms_user_details)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        val actionBar = supportActionBar
        actionBar!!.setDisplayHomeAsUpEnabled(true)

        InitComponents()
    }

    private fun InitComponents() {
        selectedProcessID = intent.getStringExtra("selectedProcessID")

        selectedUserStatus = intent.getStringExtra("selectedUserStatus")

        // Defaults to 0, the "Active users" tab, when the extra is absent.
        val selectedItem  = intent.getIntExtra("viewPagerPosition", 0)

        viewPager = findViewById(R.id.viewPager)

        // The !! operators make both extras mandatory; a missing one throws NullPointerException
        // before the pager is set up.
        mAdapter = UserDetailsTabsPagerAdapter(supportFragmentManager,Titles, Numboftabs,selectedProcessID!!,selectedUserStatus!!)

        viewPager!!.adapter = mAdapter

        // Set after the adapter because ViewPager ignores a current item while it has no adapter.
        // Out-of-range positions are clamped, so 5 opens index 2, "Logged in Users".
        viewPager!!.currentItem = selectedItem

        tabs = findViewById(R.id.tabs)
        tabs!!.setDistributeEvenly(true)
        tabs!!.setCustomTabView(R.layout.custom_tab_title, R.id.textView2)

        tabs!!.setCustomTabColorizer(object : SlidingTabLayout.TabColorizer {
            // Returns the same colour for every position, so all tabs share gooeyMenuColor as
            // their indicator.
            override fun getIndicatorColor(position: Int): Int {
                return ContextCompat.getColor(this@UserDetailsViewPagerActivity, R.color.gooeyMenuColor)
            }
        })

        tabs!!.setSelectedIndicatorColors(ContextCompat.getColor(this, R.color.gooeyMenuColor))


        tabs!!.setViewPager(viewPager)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Only the toolbar up arrow is handled; super still runs for every item.
        when (item.itemId) {
            android.R.id.home -> this@UserDetailsViewPagerActivity.finish()
        }

        return super.onOptionsItemSelected(item)
    }
}
