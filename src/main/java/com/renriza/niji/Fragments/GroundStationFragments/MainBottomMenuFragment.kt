package com.renriza.niji.Fragments.GroundStationFragments

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.luseen.spacenavigation.SpaceItem
import com.luseen.spacenavigation.SpaceNavigationView
import com.luseen.spacenavigation.SpaceOnClickListener
import com.renriza.niji.Activities.HomeDrawerActivity
import com.renriza.niji.Adapters.HomeScreenAdapter
import com.renriza.niji.R
import com.renriza.niji.SharedPreference.UserSavedPreferences
import com.renriza.niji.Utilities.CustomViewPager

/**
 * Hosts the dashboard pager and the space navigation bar; the last shown screen is kept in user
 * preferences and restored on open.
 */
class MainBottomMenuFragment : Fragment() {


    private lateinit var db_Footer_Map: ImageView
    private lateinit var db_Footer_BotsList: ImageView
    private lateinit var db_Footer_Performance: ImageView
    private lateinit var db_Footer_AFTECalculator: ImageView
    private var homeScreenAdapter: HomeScreenAdapter? = null
    var pager: CustomViewPager? = null
    internal var layoutProgress: LinearLayout? = null
    private var userSavedPreferences: UserSavedPreferences? = null
    private var rootView: View? = null
    private val splashTime = 450
    internal var mScreenLocation: String? = null
    internal var spaceNavigationView: SpaceNavigationView? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_main_bottom_menu, container, false)
        return rootView
    }

    /**
     * Order matters: preferences and views must exist before the delayed pager setup and the click
     * listener use them through "!!".
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getUserSavedPreferenceData()
        initComponents()
        setViewpagerFragments()
        ClickSpaceNavigationView()
    }

    private fun getUserSavedPreferenceData() {
        userSavedPreferences = UserSavedPreferences(this@MainBottomMenuFragment.activity)
    }


    private fun setViewpagerFragments() {
        // Until the delayed block runs, pager is null, so a menu call before then only saves the
        // chosen screen, which the block restores.
        layoutProgress!!.visibility = View.VISIBLE

        // Show the progress layout briefly, then set up the pager and restore the last selected screen
        Handler().postDelayed({
            if (!isAdded) return@postDelayed
            layoutProgress!!.visibility = View.GONE
            homeScreenAdapter = HomeScreenAdapter(
                this@MainBottomMenuFragment.activity!!.supportFragmentManager,
                0.toString()
            )
            pager = rootView!!.findViewById(R.id.pager) as CustomViewPager
            pager!!.adapter = homeScreenAdapter
            // With five pages (0 to 4), a limit of 4 keeps every page alive, so switching never
            // recreates a page.
            pager!!.offscreenPageLimit = 4
            pager!!.beginFakeDrag()
            // Swiping is turned off; pages change only through the menu calls below.
            pager!!.setPagingEnabled(false)

            // A null or unknown saved name leaves the pager on page 0 with no menu state applied.
            if (userSavedPreferences!!.dashboardCurrentFragment != null) {
                if (userSavedPreferences!!.dashboardCurrentFragment == "Dashboard")
                    menuDasboardFragment()

                if (userSavedPreferences!!.dashboardCurrentFragment == "Bot List")
                    menuBotsListFragment()

                if (userSavedPreferences!!.dashboardCurrentFragment == "Map")
                    menuMapFragment()

                if (userSavedPreferences!!.dashboardCurrentFragment == "RPA Process")
                    menuAFTERPAProcess()

                if (userSavedPreferences!!.dashboardCurrentFragment == "Calculator")
                    menuAFTECalculator()

            }


        }, splashTime.toLong())
    }

    private fun initComponents() {
        db_Footer_Map = rootView!!.findViewById(R.id.db_Footer_Map) as ImageView
        db_Footer_BotsList = rootView!!.findViewById(R.id.db_Footer_BotsList) as ImageView
        db_Footer_Performance = rootView!!.findViewById(R.id.db_Footer_Performance) as ImageView
        db_Footer_AFTECalculator = rootView!!.findViewById(R.id.db_Footer_AFTECalculator) as ImageView
        layoutProgress = rootView!!.findViewById(R.id.layoutProgress) as LinearLayout
        spaceNavigationView = rootView!!.findViewById(R.id.space) as SpaceNavigationView

        // This is Space Item
        spaceNavigationView!!.addSpaceItem(SpaceItem("", resources.getDrawable(R.drawable.icon_bot_list)))
        spaceNavigationView!!.addSpaceItem(SpaceItem("", resources.getDrawable(R.drawable.icon_location)))
        spaceNavigationView!!.addSpaceItem(SpaceItem("", resources.getDrawable(R.drawable.icon_rpa)))
        spaceNavigationView!!.addSpaceItem(SpaceItem("", resources.getDrawable(R.drawable.icon_calculator)))


        spaceNavigationView!!.setCentreButtonIconColorFilterEnabled(false)
        spaceNavigationView!!.setCentreButtonSelectable(true)

    }


    /**
     * Item index n opens pager page n + 1, since page 0 belongs to the centre button.
     */
    private fun ClickSpaceNavigationView() {
        spaceNavigationView!!.setSpaceOnClickListener(object :
            SpaceOnClickListener {
            override fun onCentreButtonClick() {
                menuDasboardFragment()

                spaceNavigationView!!.setActiveCentreButtonIconColor(Color.parseColor("#FFFFFF"))
            }

            override fun onItemClick(itemIndex: Int, itemName: String) {
                when (itemIndex) {
                    0 -> menuBotsListFragment()
                    1 -> menuMapFragment()
                    2 -> menuAFTERPAProcess()
                    3 -> menuAFTECalculator()
                }
            }

            // Reselecting an item does nothing on purpose-free grounds: the screen already shows.
            override fun onItemReselected(itemIndex: Int, itemName: String) {

            }
        })

    }


    /**
     * Each menu call keeps three things in step: pager page, action bar title and saved screen
     * name.
     */
    private fun menuDasboardFragment() {
        pager?.setCurrentItem(0, false)
        HomeDrawerActivity.showActionbar("Dashboard")
        spaceNavigationView!!.setCentreButtonSelectable(true)
        userSavedPreferences!!.dashboardCurrentFragment = "Dashboard"
        // 0 - 1 gives -1, which passes no item index, since items are numbered 0 to 3.
        spaceNavigationView!!.setSelectedSpaceItemColor(0 - 1)
    }

    private fun menuBotsListFragment() {
        pager?.setCurrentItem(1, false)
        HomeDrawerActivity.showActionbar("Bot List")
        spaceNavigationView!!.setCentreButtonSelectable(false)
        userSavedPreferences!!.dashboardCurrentFragment = "Bot List"

        // The name was saved on the line before, so this check is always true here.
        if (userSavedPreferences!!.dashboardCurrentFragment == "Bot List") {
            spaceNavigationView!!.setSelectedSpaceItemColor(0)
            spaceNavigationView!!.setActiveCentreButtonIconColor(Color.parseColor("#A1A1A1"))
        }

    }

    private fun menuMapFragment() {
        pager?.setCurrentItem(2, false)
        HomeDrawerActivity.showActionbar("Map")
        spaceNavigationView!!.setCentreButtonSelectable(false)
        userSavedPreferences!!.dashboardCurrentFragment = "Map"

        if (userSavedPreferences!!.dashboardCurrentFragment == "Map") {
            spaceNavigationView!!.setSelectedSpaceItemColor(1)
            spaceNavigationView!!.setActiveCentreButtonIconColor(Color.parseColor("#A1A1A1"))
        }


    }

    private fun menuAFTERPAProcess() {
        pager?.setCurrentItem(3, false)
        HomeDrawerActivity.showActionbar("RPA Process")
        spaceNavigationView!!.setCentreButtonSelectable(false)
        userSavedPreferences!!.dashboardCurrentFragment = "RPA Process"


        if (userSavedPreferences!!.dashboardCurrentFragment == "RPA Process") {
            spaceNavigationView!!.setSelectedSpaceItemColor(2)
            spaceNavigationView!!.setActiveCentreButtonIconColor(Color.parseColor("#A1A1A1"))
        }

    }

    private fun menuAFTECalculator() {
        pager?.setCurrentItem(4, false)
        HomeDrawerActivity.showActionbar("Calculator")
        spaceNavigationView!!.setCentreButtonSelectable(false)
        userSavedPreferences!!.dashboardCurrentFragment = "Calculator"
        // As in the other menu calls, the name is saved before it is checked.
        if (userSavedPreferences!!.dashboardCurrentFragment == "Calculator") {
            spaceNavigationView!!.setSelectedSpaceItemColor(3)
            spaceNavigationView!!.setActiveCentreButtonIconColor(Color.parseColor("#A1A1A1"))
        }
    }
    companion object {
        /**
         * Creates a new instance of this fragment.
         *
         * @param param2 Location of screen, stored on the new fragment.
         * @return A new instance of MainBottomMenuFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            MainBottomMenuFragment()
                .apply {
                    mScreenLocation = param2
                    arguments = Bundle().apply {
                    }
                }
    }

    /**
     * This sets mScreenLocation on the fragment it is called on, not on the returned one.
     */
    fun newInstance(position: Int, screenLocation: String): MainBottomMenuFragment {
        this.mScreenLocation = screenLocation
        val f = MainBottomMenuFragment()

        val args = Bundle()
        f.arguments = args

        return f
    }
}
