/*
 * Shows inventory trend rows from a JSON string passed in the launching intent, displayed with the
 * same adapter and row model as the ageing screen. onCreate sets the layout and an up-arrow
 * toolbar, then InitComponents builds the helpers and, when the "arrayListForTrend" extra is
 * present, parses it by hand with org.json. Each row is a nested JSON array of cell objects, and
 * the cells' "value" strings are copied by position into InventoryGridAgeing fields. The show*
 * methods switch the view with id stateful to a timeout, empty, failure or offline screen, and all
 * of them use clickListenerError for their button.
 */
package com.renriza.niji.Activities.DBPMSActivities

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View

import com.renriza.niji.Adapters.DbpmsAdapters.DBPMSDashboardAdapter.Inventory.DBPMSInventoryGridAgeingAdapter
import com.renriza.niji.Model.DBPMSMoldels.DBPMSDashboard.DBPMSInventory.InventoryGridAgeing
import com.renriza.niji.R
import com.renriza.niji.SharedPreference.UserSavedPreferences
import com.renriza.niji.StatefulLayout.CustomStateOptions
import com.renriza.niji.StatefulLayout.StatefulLayout
import com.renriza.niji.WebUrlHelper.ConnectionDetector
import com.renriza.niji.WebUrlHelper.NetworkHelper
import com.dorvaza.mysports.network.OnNetworkResponse

import org.json.JSONArray
import org.json.JSONObject

class InventoryTrendGridActivity : AppCompatActivity(), OnNetworkResponse {

    private var auditInfoRecyclerView: RecyclerView? = null
    private var adapter: DBPMSInventoryGridAgeingAdapter? = null

    /**
     * JSON text from the "arrayListForTrend" extra; when it is null, no adapter is attached.
     */
    private var arrayListForTrend: String? = null

    /**
     * lateinit, so it must be set in getUserSavedPreferenceData before any read.
     */
    private lateinit var userSavedPreferences: UserSavedPreferences
    private var selectedProcessID: String? = null

    var networkHelper: NetworkHelper? = null
    private var cd: ConnectionDetector? = null


    private var clickListenerError: View.OnClickListener? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dbpms_inventory_trend)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        val actionBar = supportActionBar
        // Non-null only because the toolbar was installed just above; the up arrow is handled in
        // onOptionsItemSelected.
        actionBar!!.setDisplayHomeAsUpEnabled(true)

        InitComponents()
    }

    private fun InitComponents() {

       // Builds the helpers before the extras are read.
       getUserSavedPreferenceData()


        selectedProcessID = intent.getStringExtra("selectedProcessID")

        arrayListForTrend = intent.getStringExtra("arrayListForTrend")


        if (arrayListForTrend != null){

            bindAuditInfoRecyclerView(arrayListForTrend!!)

        }

    }

    /**
     * Builds the connection, preference and network helpers with this activity as context.
     */
    private fun getUserSavedPreferenceData() {

        cd = ConnectionDetector(this@InventoryTrendGridActivity)
        userSavedPreferences = UserSavedPreferences(this@InventoryTrendGridActivity)
        networkHelper = NetworkHelper(this@InventoryTrendGridActivity)

    }

    private fun bindAuditInfoRecyclerView(arrayListForAgeing: String) {

        // Built outside the try, so text that is not a JSON array throws here and the catch below
        // does not see it.
        val jsonMachineName = JSONArray(arrayListForAgeing)

        // Filled by the loop; rows added before any exception are kept and shown.
        val contactsList = ArrayList<InventoryGridAgeing>()

        try {

            // Rows are read starting from index 1
            for (i in 0 until jsonMachineName.length()) {

                // Each outer element must be a JSON array, or its string form, of cell objects.
                // For example, with an outer array of length 3, i = 0 reads index 1 and i = 1
                // reads index 2. Then i = 2 asks for index 3, JSONArray.get throws JSONException,
                // and the empty catch ends the loop with two rows. Index 0 is never read.
                val machineJsonArray = JSONArray(jsonMachineName.get(i + 1).toString())

                val inventoryGridAgeing = InventoryGridAgeing()

                // Cells are positional: 0 goes to range, 1 to value and 2 to sort, each taken from
                // the cell's "value" key. A short row or a missing key throws and stops parsing at
                // that row.
                inventoryGridAgeing.range = (JSONObject(machineJsonArray.get(0).toString()).getString("value"))

                inventoryGridAgeing.value = (JSONObject(machineJsonArray.get(1).toString()).getString("value"))

                inventoryGridAgeing.sort = (JSONObject(machineJsonArray.get(2).toString()).getString("value"))

                contactsList.add(inventoryGridAgeing)

            }

        } catch (e: Exception) {
        }

        // The cast throws if this id is missing from activity_dbpms_inventory_trend.
        auditInfoRecyclerView = findViewById<View>(R.id.dbpmsAssociateQualityRecyclerView) as RecyclerView

        // The list may be empty if the first parsed row failed; the RecyclerView then shows
        // nothing.
        adapter = DBPMSInventoryGridAgeingAdapter(this@InventoryTrendGridActivity, contactsList)
        auditInfoRecyclerView!!.layoutManager = LinearLayoutManager(this@InventoryTrendGridActivity)
        auditInfoRecyclerView!!.adapter = adapter
        // The list's own size is declared independent of its contents.
        auditInfoRecyclerView!!.setHasFixedSize(true)


    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Home is the toolbar up arrow; super still runs afterwards for every item.
        if (item.itemId == android.R.id.home) {
            this@InventoryTrendGridActivity.finish()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Only responseCode 0 with the tag "GetDBPMSAssociateQuality" enters the inner branch.
     */
    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {

        if (responseCode == 0) {

            if (tag == "GetDBPMSAssociateQuality") {


            }
        }

    }

    private fun showTimeOutException() {
        // The existence check turns each show* call into a no-op when the layout has no stateful
        // view.
        if (findViewById<View>(R.id.stateful) != null) {

            findViewById<StatefulLayout>(R.id.stateful)
                    .showCustom((CustomStateOptions().image(R.drawable.ic_timeout, 150, 150)
                            .title("OPERATION TIMED OUT!")
                            .message("A communication error occurred: \"Operation timed out\"")
                            .buttonText("Try Again")
                            .buttonClickListener(clickListenerError)))

        }
    }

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
