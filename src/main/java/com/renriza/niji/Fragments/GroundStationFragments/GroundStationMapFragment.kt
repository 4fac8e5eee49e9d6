/*
 * Fetches a list of map locations from a server and plots them as markers on a map held in a child
 * fragment, switching a stateful layout between loading, content and error states.
 * onActivityCreated registers a broadcast receiver, loads saved preferences and the network
 * helper, finds the map fragment, and then checkInternetConnection decides whether to send the
 * request. The POST result returns through onNetworkResponse, which parses the "data" array with
 * Gson and passes it to setMapData. Markers are plotted once the map is ready, and mMarkersHashMap
 * links each marker to its MapMarker so the info window adapter can fill in its text. Every error
 * state uses clickListenerError as its retry action.
 */
package com.renriza.niji.Fragments.GroundStationFragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.androidnetworking.common.Priority
import com.github.siyamed.shapeimageview.CircularImageView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.renriza.niji.Model.MapMarker
import com.renriza.niji.R
import com.renriza.niji.SharedPreference.UserSavedPreferences
import com.renriza.niji.StatefulLayout.CustomStateOptions
import com.renriza.niji.StatefulLayout.StatefulLayout
import com.renriza.niji.Utilities.ScrollGoogleMap
import com.renriza.niji.WebUrlHelper.ConnectionDetector
import com.renriza.niji.WebUrlHelper.Constants
import com.renriza.niji.WebUrlHelper.NetworkHelper
import com.renriza.niji.WebUrlHelper.WebServicesUrlHelper
import com.dorvaza.mysports.network.OnNetworkResponse

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

class GroundStationMapFragment : Fragment(), OnNetworkResponse  {

    private lateinit var rootView: View
    /**
     * Set in getUserSavedPreferenceData, so it stays null until onActivityCreated has run; the
     * receiver and the listeners dereference it with !!.
     */
    private var cd: ConnectionDetector? = null
    private var userSavedPreferences: UserSavedPreferences? = null

    var networkHelper: NetworkHelper? = null
    /**
     * Child map fragment with id R.id.googleMap; setMapData reaches the GoogleMap only through its
     * getMapAsync.
     */
    internal var mMap1: ScrollGoogleMap? = null
    /**
     * Assigned only inside the map-ready callback, so plotMarkers and InitializeMap can use it
     * only after that callback has run.
     */
    private var mMap: GoogleMap? = null
    private lateinit var clickListenerError: View.OnClickListener
    /**
     * Chosen again on every request in getGroundStationMapList and sent as the server-name
     * property.
     */
    private var serverName: String? = null

    var gsBotLocationArrayList: ArrayList<MapMarker>? = null
    /**
     * Written by the info window click listener; the code here only logs it.
     */
    private var latPosition: Double = 0.toDouble()
    private var longPosition: Double = 0.toDouble()

    /**
     * plotMarkers replaces this with a new map on every call, so markers from an earlier load are
     * no longer found here.
     */
    private var mMarkersHashMap: HashMap<Marker, MapMarker>? = null

    /**
     * A "refresh" broadcast never starts a request: it shows the no-internet state only when the
     * saved current fragment is "Dashboard" and the device is offline.
     */
    private val mRefreshBotLocationListData = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (userSavedPreferences!!.currentFragment == "Dashboard") {
                if (!cd!!.isConnectedToInternet)
                    showNoInternetConnection()

            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_ground_station_map, container, false)
        return rootView
    }

    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String): GroundStationMapFragment {
            val fragment = GroundStationMapFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registered on the activity here and unregistered in onDestroy.
        activity!!.registerReceiver(this.mRefreshBotLocationListData,
                IntentFilter("refresh"))

        // Has to run before checkInternetConnection, because it sets cd and userSavedPreferences.
        getUserSavedPreferenceData()
        networkHelper = NetworkHelper(activity!!)

        // The cast gives null if the layout holds no such fragment, and the next line would then
        // throw.
        mMap1 = childFragmentManager
                .findFragmentById(R.id.googleMap) as ScrollGoogleMap?

        mMap1!!.setListener(object : ScrollGoogleMap.OnTouchListener {
            override fun onTouch() {

            }
        })

        checkInternetConnection()
    }

    /**
     * Assigns clickListenerError, the lateinit listener used by every show method, so it must run
     * before any error state is shown.
     */
    private fun checkInternetConnection() {

        clickListenerError = View.OnClickListener {
            if (cd!!.isConnectedToInternet)
                getGroundStationMapList()
            else
                showFailedMessage()
        }
        // A request is sent only when a non-empty business map id and server details are saved;
        // otherwise nothing here changes the layout state.
        if (userSavedPreferences!!.businessMapId != null) {
            if (userSavedPreferences!!.businessMapId.isNotEmpty()) {
                if (userSavedPreferences!!.serverDetails !=null) {
                    if (cd!!.isConnectedToInternet) getGroundStationMapList() else showNoInternetConnection()
                }
            }
        }
    }

    private fun getUserSavedPreferenceData() {

        cd = ConnectionDetector(activity)
        userSavedPreferences = UserSavedPreferences(activity)

    }

    /**
     * The map is cleared and replotted inside the ready callback, so the markers appear only after
     * this method has returned.
     */
    fun setMapData(myMapBotsLocationList: List<MapMarker>) {
        val markerOptions = MarkerOptions()
        mMap1!!.getMapAsync(object : OnMapReadyCallback {
            override fun onMapReady(googleMap: GoogleMap) {
                mMap = googleMap
                googleMap.clear()
                plotMarkers(myMapBotsLocationList)
            }
        })
    }

    private fun plotMarkers(marker: List<MapMarker>) {
        mMarkersHashMap = HashMap()
        if (marker.isNotEmpty()) {
            for (MarkerObj in marker) {

                val markerLatLng = LatLng(MarkerObj.lat!!.toDouble(), MarkerObj.lon!!.toDouble())

                val marker_Options = MarkerOptions().position(markerLatLng)


                val d = resources.getDrawable(R.drawable.icon_map_marker)
                val b = (d as BitmapDrawable).bitmap
                // The icon is scaled to 100 by 100 pixels whatever its source size, with filtering
                // off.
                val bhalfsize = Bitmap.createScaledBitmap(b, 100, 100, false)
                marker_Options.icon(BitmapDescriptorFactory.fromBitmap(bhalfsize))


                val mark = mMap!!.addMarker(marker_Options)
                // Each marker starts its own camera animation and each later one replaces the
                // earlier, so the camera ends on the last marker in the list.
                val point = CameraUpdateFactory.newLatLngZoom(markerLatLng, -5f)
                mMap!!.animateCamera(point)

                // The key is the Marker object returned by addMarker; getInfoContents later looks
                // up that same object.
                mMarkersHashMap!![mark] = MarkerObj

                mMap!!.setInfoWindowAdapter(MarkerInfoWindowAdapter())
            }
            InitializeMap()
        }
    }

    private fun InitializeMap() {
        if (mMap != null) {
            // Tapping an info window only records that marker's position.
            mMap!!.setOnInfoWindowClickListener { marker ->
                latPosition = marker.position.latitude
                Log.e("latpos", "maplat" + latPosition)
                longPosition = marker.position.longitude
                Log.e("longpos", "maplong" + longPosition)

            }
            mMap!!.uiSettings.isZoomControlsEnabled = true
            mMap!!.uiSettings.isRotateGesturesEnabled = true
            mMap!!.uiSettings.isCompassEnabled = true

        }
    }

    /**
     * Shows loading, then posts the business map id, user id, authentication and server name. The
     * OAuth entry joins token_type and access_token with a space, so "Bearer" and "xyz" give
     * "Bearer xyz".
     */
    private fun getGroundStationMapList() {
        requireView().findViewById<StatefulLayout>(R.id.stateful).showLoading()
        if (userSavedPreferences!!.serverDetails == null) {
            // Fixed server name used when no server details are saved.
            serverName = "203.0.113.4"
        } else {
            serverName = userSavedPreferences!!.serverDetails.servername
        }
        val headerMap = HashMap<String, String>()
        val hashMap = HashMap<String, String>()
        if (userSavedPreferences!!.accessToken != null) {
            hashMap[Constants.OAUTH] = userSavedPreferences!!.accessToken.token_type + " " + userSavedPreferences!!.accessToken.access_token
        }

        val jsonObject = JsonObject()
        try {
            // A null authentication or userID throws NullPointerException here, which the
            // JSONException catch does not handle.
            jsonObject.addProperty(Constants.AUTHENTICATION, userSavedPreferences!!.userData.authentication!!)
            jsonObject.addProperty(Constants.GETBUSINESSMAPID, userSavedPreferences!!.businessMapId)
            jsonObject.addProperty(Constants.USERID, userSavedPreferences!!.userData.userID!!)
            jsonObject.addProperty(Constants.GETSERVERNAME, serverName!!)

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The reply arrives in onNetworkResponse on this fragment, tagged "GetMapLocationData".
        networkHelper!!.call(Constants.POST, WebServicesUrlHelper.GET_GROUNDSTATION_MAPLOCATION_LIST, hashMap, jsonObject, Priority.HIGH, "GetMapLocationData", this)

    }

    override fun onNetworkResponse(responseCode: Int, response: String, tag: String) {

        // Returns early once the view is gone, because every branch below calls requireView.
        if (view == null) return
        // Only code 0 is parsed; any other code shows the failed state with its retry button.
        if (responseCode == 0) {
            if (tag == "GetMapLocationData") {
                // JSONObject throws JSONException for a body that is not a JSON object, and get
                // throws when a key is absent; neither is caught here.
                val jsonObject = JSONObject(response)
                if (jsonObject.get("Authentication") != "Authentication Failed") {
                    // get never returns null. A JSON null comes back as an object whose toString
                    // is "null", so the second test is the one that routes it to the no-data
                    // state.
                    if (jsonObject.get("data") != null && jsonObject.get("data").toString() != "null") {

                        gsBotLocationArrayList = Gson().fromJson<ArrayList<MapMarker>>(jsonObject.get("data").toString(), object : TypeToken<ArrayList<MapMarker>>() {
                        }.type) as ArrayList<MapMarker>

                        setMapData(gsBotLocationArrayList!!)
                        requireView().findViewById<StatefulLayout>(R.id.stateful).showContent()
                    } else {
                        showNoDataFoundMessage()
                    }
                } else {
                    showNoDataFoundMessage()
                }

            }
        } else {
            showFailedMessage()
        }
    }

    private fun showTimeOutException() {
        requireView().findViewById<StatefulLayout>(R.id.stateful).showCustom(CustomStateOptions().image(R.drawable.ic_timeout, 200, 200).title("OPERATION TIMED OUT!").message("A communication error occurred: \"Operation timed out\"").buttonText("Try Again").buttonClickListener(clickListenerError))
    }

    private fun showNoDataFoundMessage() {
        // Shown both when "data" is null and when authentication failed.
        requireView().findViewById<StatefulLayout>(R.id.stateful).showCustom(CustomStateOptions().image(R.drawable.ic_nodata, 200, 200).message("There are no map list here, please refresh it").buttonText("Refresh").buttonClickListener(clickListenerError))
    }

    private fun showFailedMessage() {
        requireView().findViewById<StatefulLayout>(R.id.stateful).showCustom(CustomStateOptions().image(R.drawable.ic_failed, 200, 200).title("Failed!").message("Something went wrong, please try again").buttonText("Try Again").buttonClickListener(clickListenerError))
    }

    private fun showNoInternetConnection() {
        requireView().findViewById<StatefulLayout>(R.id.stateful).showCustom(CustomStateOptions().image(R.drawable.icon_nointernet, 200, 200).title("NO INTERNET").message("You are not connected to Internet, please try later").buttonText("Try Again").buttonClickListener(clickListenerError))
    }

    /**
     * getInfoWindow returns null, so the map keeps its default frame and fills it with
     * getInfoContents. One view is inflated per adapter and refilled for each marker.
     */
    inner class MarkerInfoWindowAdapter : GoogleMap.InfoWindowAdapter {

        internal var v: View

        init {

            this.v = activity!!.getLayoutInflater().inflate(R.layout.info_window_layout, null)

        }

        override fun getInfoWindow(marker: Marker): View? {
            return null
        }

        override fun getInfoContents(marker: Marker): View {

            // The screen diagonal in inches is the hypotenuse of pixels divided by dpi. For
            // 1080×1920 at 400 dpi that is 2.7 and 4.8, which gives about 5.5 inches, below 6.5,
            // so the width stays 900 pixels; 6.5 inches or more gives 950.
            v.layoutParams = RelativeLayout.LayoutParams(900, ViewGroup.LayoutParams.WRAP_CONTENT)
            //FOR TABLET
            val displayMetrics = DisplayMetrics()
            activity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
            val height = displayMetrics.heightPixels
            val width = displayMetrics.widthPixels
            val x = width / displayMetrics.xdpi
            val y = height / displayMetrics.ydpi
            if (Math.sqrt((x * x + y * y).toDouble()) >= 6.5) {
                v.layoutParams = RelativeLayout.LayoutParams(950, ViewGroup.LayoutParams.WRAP_CONTENT)
            } else {
                v.layoutParams = RelativeLayout.LayoutParams(900, ViewGroup.LayoutParams.WRAP_CONTENT)
            }

            val markerList = mMarkersHashMap!![marker]

            val markerProfileImage = v.findViewById<View>(R.id.profile) as CircularImageView
            val mapMarkerBotsLocation = v.findViewById<View>(R.id.botsLocation) as TextView
            val mapMarkerBotPlace = v.findViewById<View>(R.id.botPlace) as TextView
            val mapMarkerBotsAddress = v.findViewById<View>(R.id.botsAddress) as TextView

            // Throws when the tapped marker is not a key in the current mMarkersHashMap.
            if (markerList == null) {
                throw NullPointerException()
            }
            // The full location string goes in the first line. For "A, B, C" the place becomes "
            // B" and the address " C", with the leading spaces kept because split does not trim.
            mapMarkerBotsLocation.text = markerList.location
            mapMarkerBotPlace.text = ""
            mapMarkerBotsAddress.text = ""

            try {
                // Assumes location is comma-separated; index 1 becomes the place and index 2 the
                // address. With fewer than three parts the split throws and is swallowed, so the
                // missing fields are left empty.
                mapMarkerBotPlace.text = markerList.location!!.split(",")[1]
                mapMarkerBotsAddress.text = markerList.location!!.split(",")[2]

            } catch (e: Exception) {

            }
            return v
        }


    }

    /**
     * Android throws IllegalArgumentException when the receiver is not registered, and that is
     * caught and printed here.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            activity!!.unregisterReceiver(mRefreshBotLocationListData)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
