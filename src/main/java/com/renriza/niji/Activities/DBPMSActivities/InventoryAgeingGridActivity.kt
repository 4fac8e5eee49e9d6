/*
 * Shows a list of inventory ageing rows that arrive ready-made as JSON text in the launching
 * intent; it fetches nothing itself. onCreate sets the layout and an up-arrow toolbar, then
 * InitComponents builds the helper objects, reads the extras and, only when the JSON extra is
 * present, parses it with Gson into InventoryGridAgeing objects for a RecyclerView adapter. The
 * show* methods switch the view with id stateful to a timeout, empty, failure or offline screen,
 * and all of them use the shared clickListenerError for their button.
 */
package com.renriza.niji.Activities.DBPMSActivities

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renriza.niji.Adapters.DbpmsAdapters.DBPMSDashboardAdapter.Inventory.DBPMSInventoryGridAgeingAdapter
import com.renriza.niji.Model.DBPMSMoldels.DBPMSDashboard.DBPMSInventory.InventoryGridAgeing
import com.renriza.niji.R
import com.renriza.niji.SharedPreference.UserSavedPreferences
import com.renriza.niji.StatefulLayout.CustomStateOptions
import com.renriza.niji.StatefulLayout.StatefulLayout
import com.renriza.niji.WebUrlHelper.ConnectionDetector
import com.renriza.niji.WebUrlHelper.NetworkHelper
import com.dorvaza.mysports.network.OnNetworkResponse

class InventoryAgeingGridActivity : AppCompatActivity(), OnNetworkResponse {

    private var auditInfoRecyclerView: RecyclerView? = null
    private var adapter: DBPMSInventoryGridAgeingAdapter? = null

    /**
     * Raw JSON array text from the "arrayListForAgeing" extra; it stays null when the extra is
     * absent, and then the list is never bound.
     */
    private var arrayListForAgeing: String? = null

    /**
     * lateinit, so getUserSavedPreferenceData must run before any read; an earlier read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userSavedPreferences: UserSavedPreferences
    private var selectedProcessID: String? = null

    var networkHelper: NetworkHelper? = null
    private var cd: ConnectionDetector? = null


    /**
     * Every show* screen uses this one listener for its button, so its value at the moment a
     * screen is shown decides what that button does.
     */
    private var clickListenerError: View.OnClickListener? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dbpms_inventory_ageing)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        val actionBar = supportActionBar
        // supportActionBar is non-null only because setSupportActionBar ran just above; the up
        // arrow it enables is handled in onOptionsItemSelected.
        actionBar!!.setDisplayHomeAsUpEnabled(true)

        InitComponents()
    }

    private fun InitComponents() {

       // Runs before the extras are read so the helpers already exist when the list is bound.
       getUserSavedPreferenceData()


        selectedProcessID = intent.getStringExtra("selectedProcessID")

        arrayListForAgeing = intent.getStringExtra("arrayListForAgeing")


        // With no extra, the RecyclerView gets no adapter and the inflated layout is left as it
        // is.
        if (arrayListForAgeing != null){

            bindAuditInfoRecyclerView(arrayListForAgeing!!)

        }

    }

    /**
     * Builds the connection, preference and network helpers, each given this activity as its
     * context.
     */
    private fun getUserSavedPreferenceData() {

        cd = ConnectionDetector(this@InventoryAgeingGridActivity)
        userSavedPreferences = UserSavedPreferences(this@InventoryAgeingGridActivity)
        networkHelper = NetworkHelper(this@InventoryAgeingGridActivity)

    }

    private fun bindAuditInfoRecyclerView(arrayListForAgeing: String) {

        // The anonymous TypeToken subclass keeps the generic type ArrayList<InventoryGridAgeing>
        // at runtime, so Gson builds InventoryGridAgeing elements and not maps. Text that is not
        // valid JSON throws here, uncaught. A two-object array gives two rows, and "[]" gives an
        // empty list.
        val contactsList = Gson().fromJson<Any>(arrayListForAgeing, object : TypeToken<ArrayList<InventoryGridAgeing>>() {

        }.type) as ArrayList<InventoryGridAgeing>

        // The cast throws if this id is not in the inflated layout, because findViewById then
        // returns null.
        auditInfoRecyclerView = findViewById<View>(R.id.dbpmsAssociateQualityRecyclerView) as RecyclerView

        adapter = DBPMSInventoryGridAgeingAdapter(this@InventoryAgeingGridActivity, contactsList)
        auditInfoRecyclerView!!.layoutManager = LinearLayoutManager(this@InventoryAgeingGridActivity)
        auditInfoRecyclerView!!.adapter = adapter
        // Declares that the list's own size does not depend on its contents, so item changes need
        // no re-layout of the RecyclerView itself.
        auditInfoRecyclerView!!.setHasFixedSize(true)


    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Home is the up arrow enabled in onCreate; finishing returns to the previous screen, and
        // super still runs for every item.
        if (item.itemId == android.R.id.home) {
            this@InventoryAgeingGridActivity.finish()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Required by OnNetworkResponse; only a responseCode of 0 with the tag
     * "GetDBPMSAssociateQuality" enters the inner branch.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {

        if (responseCode == 0) {

            if (tag == "GetDBPMSAssociateQuality") {


            }
        }

    }

    private fun showTimeOutException() {
        // Each show* method first checks that the stateful view exists, so in a layout without it
        // the call does nothing.
        if (findViewById<View>(R.id.stateful) != null) {

            findViewById<StatefulLayout>(R.id.stateful)
                    .showCustom((CustomStateOptions().image(R.drawable.ic_timeout, 150, 150)
                            .title("OPERATION TIMED OUT!")
                            .message("A communication error occurred: \"Operation timed out\"")
                            .buttonText("Try Again")
                            .buttonClickListener(clickListenerError)))

        }
    }

    /**
     * Same pattern as the timeout screen, with the no-data image and a Refresh button label.
     */
    private fun showNoDataFoundMessage() {

        if (findViewById<View>(R.id.stateful) != null) {

            findViewById<StatefulLayout>(R.id.stateful)
                    .showCustom((CustomStateOptions().image(R.drawable.ic_nodata, 150, 150)
                            .title("NO DATA")
                            .message("There are no claim's available here")
                            .buttonText("Refresh")
                            .buttonClickListener(clickListenerError)))
        }

    }

    private fun showFailedMessage() {

        if (findViewById<View>(R.id.stateful) != null) {

            findViewById<StatefulLayout>(R.id.stateful)
                    .showCustom((CustomStateOptions().image(R.drawable.ic_failed, 150, 150)
                            .title("Failed!")
                            .message("Something went wrong, please try again")
                            .buttonText("Try Again")
                            .buttonClickListener(clickListenerError)))
        }
    }

    private fun showNoInternetConnection() {

        if (findViewById<View>(R.id.stateful) != null) {

            findViewById<StatefulLayout>(R.id.stateful)
                    .showCustom((CustomStateOptions().image(R.drawable.icon_nointernet, 150, 150)
                            .title("NO INTERNET")
                            .message("You are not connected to Internet, please try later")
                            .buttonText("Try Again")
                            .buttonClickListener(clickListenerError)))
        }

    }


}
