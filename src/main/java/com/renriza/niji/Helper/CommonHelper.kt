/*
 * Stateless helpers kept in one Kotlin object: they read JSON from assets, turn percentage strings
 * into labels or integers, and build zero-filled command-center models by parsing inline JSON with
 * Gson. They also compute the minutes left before a session expires, pick a device IP address,
 * read the app version and geocode addresses. Others build icon drawables, map stored notification
 * rows into Notification models, format dates, and send logout and launcher-badge broadcasts.
 * Methods share no state. Only getStartAndEndDate, ObjectMappingForNotificationList and setBadge
 * call other helpers here, and they depend on the output format of getTodayDate, getTime and
 * getLauncherClassName.
 */
package com.renriza.niji.Helper

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Address
import android.location.Geocoder
import android.text.Layout
import android.util.Log
import android.util.TypedValue

import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renriza.niji.Model.GroundStationModels.CommandCenter.CCCapacityUtilzationDetails
import com.renriza.niji.Model.GroundStationModels.CommandCenter.CCCategoryWiseData
import com.renriza.niji.Model.GroundStationModels.CommandCenter.CommandCenterDetails
import com.renriza.niji.Model.Notification
import com.renriza.niji.NotificationUtility.NotificationData
import com.renriza.niji.NotificationUtility.NotificationItem
import com.renriza.niji.Utilities.FontManager
import com.renriza.niji.Utilities.TextDrawable

import java.io.IOException
import java.net.InetAddress
import java.net.NetworkInterface
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object CommonHelper {

    /**
     * Reads assets/SampleJson/<fileName>.json, so "orders" opens SampleJson/orders.json. The bytes
     * are sized from available(), filled by one read and decoded as UTF-8. Any IOException is
     * printed and turns into a null return.
     */
    fun loadJSONFromAsset(mContext: Context, fileName: String): String? {
        val json: String?
        try {
            val `is` = mContext.assets.open("SampleJson/$fileName.json")

            val size = `is`.available()

            val buffer = ByteArray(size)

            `is`.read(buffer)

            `is`.close()

            json = String(buffer, Charsets.UTF_8)

        } catch (ex: IOException) {
            ex.printStackTrace()
            return null
        }

        return json

    }


    /**
     * Turns a numeric string into a whole-percent label. null or the literal text "null" gives
     * "0%", "87" gives "87%" and "87.00" gives "87%". A fraction part that is not digits makes
     * parseInt throw NumberFormatException, and that is not caught.
     */
    fun splitString(successPercentage: String?): String {
        var successPer = "0%"
        if (successPercentage != null && successPercentage != "null") {
            // A string with no "." splits to one element and takes this branch.
            if (successPercentage.split(".").size < 2) {
                successPer = successPercentage + "%";
            } else {
                // "87.5" gives "87%", the fraction is always truncated
                // because both branches keep only the integer part.
                successPer = if (Integer.parseInt(successPercentage.split(".").get(1)) > 0) {
                    successPercentage.split(".").get(0) + "%";
                } else {
                    successPercentage.split(".").get(0) + "%";
                }
            }
        }
        return successPer;
    }

    /**
     * Int counterpart of splitString. null, "null" or ".5" (empty integer part) all return 0.
     */
    fun splitSuccessPercentageString(successPercentage: String?): Int {
        var successPer: Int = 0;
        if (successPercentage != null && successPercentage != "null" && !successPercentage
                        .split(".")[0].isEmpty()
        ) {
            // Only the integer part is parsed, "87.9" gives 87; an empty integer part leaves 0, and a
            // non-numeric string throws NumberFormatException, which is not caught here.
            successPer = Integer.parseInt(successPercentage.split(".").get(0))
        }
        return successPer;
    }

    /**
     * Each call parses the same literal into a new CommandCenterDetails, so callers get an object
     * with every count "0" and an empty successRate that they can change freely. Keys map to
     * fields by name through Gson's defaults, and JSON keys with no matching field are ignored.
     */
    fun getCommandCenterData(): CommandCenterDetails {
        val commandCenterData = """{
	"todaySummary": {
		"inflow": "0",
		"carryForward": "0",
		"outflow": "0",
		"pendingAfte": "0",
		"pendingAgent": "0",
		"totalPending": "0"
	},
	"agingSummary": {
		"lessOneDay": "0",
		"oneToTwoDays": "0",
		"threeToFourDays": "0",
		"fiveToSixDays": "0",
		"aboveSixDays": "0",
		"total": "0"
	},
	"successRate": {
		"hundredPercent": "0",
		"fiftyPercent": "0",
		"unsuccessful": "0",
		"outOfScope": "0",
		"manualQueue": "0",
		"successRate": ""
	},
	"productionDetails": {
		"mtd": "0",
		"ytd": "0"
	},
	"afteDetails": {
		"perAfteCapacity": "0\/day",
		"totalAfteAllocated": "0"
	}
}"""
        var commandCenterDataObj =
                Gson().fromJson(commandCenterData, CommandCenterDetails::class.java)
        return commandCenterDataObj;
    }

    /**
     * Zero-filled capacity model: twelve executionTime points at even hours 0 to 22, one
     * afteProduction entry and one afteCylinder entry named "BOT" carrying its fill and empty
     * colours.
     */
    fun getCapacityUtilizationData(): CCCapacityUtilzationDetails {
        val commandCenterData = """{
	"inflow": "0",
	"outflow": "0",
	"executionTime": [{
		"hour": "0",
		"value": "0"
	}, {
		"hour": "2",
		"value": "0"
	}, {
		"hour": "4",
		"value": "0"
	}, {
		"hour": "6",
		"value": "0"
	}, {
		"hour": "8",
		"value": "0"
	}, {
		"hour": "10",
		"value": "0"
	}, {
		"hour": "12",
		"value": "0"
	}, {
		"hour": "14",
		"value": "0"
	}, {
		"hour": "16",
		"value": "0"
	}, {
		"hour": "18",
		"value": "0"
	}, {
		"hour": "20",
		"value": "0"
	}, {
		"hour": "22",
		"value": "0"
	}],
	"afteProduction": [{
		"searchtype": "1",
		"production": "0"
	}],
	"afteCylinder": [{
		"AFTEName": "BOT",
		"Utilized": "0.00",
		"Pending": "0.00",
		"FillColor": "#E11D5E",
		"EmptyColor": "#dddddd",
		"Capacity": "0",
		"Actual": "0"
	}]
}"""
        var commandCenterDataObj =
                Gson().fromJson(commandCenterData, CCCapacityUtilzationDetails::class.java)
        return commandCenterDataObj;
    }

    /**
     * Returns a new one-element list holding a single grey zero slice.
     */
    fun getAnalysisDataCC(): ArrayList<CCCategoryWiseData> {
        val data = """[{
	"Slno": "0",
	"Pending": "0",
	"Aging": "0",
	"Exploded": "false",
	"sliceColor": "#D2D2D2"
}]"""
        // The TypeToken carries the generic element type past erasure. Without it Gson would not
        // know to build CCCategoryWiseData elements.
        val token = object :
                TypeToken<ArrayList<CCCategoryWiseData?>?>() {}.type
        val catList: ArrayList<CCCategoryWiseData> = Gson().fromJson(data, token)
        return catList
    }

    /**
     * Returns the signed number of minutes from now until expiredTime, which must be "dd-MM-yyyy
     * HH:mm:ss" in UTC. A ParseException returns null. Example: expiry 10:30:00 UTC, device zone
     * UTC and now 10:00:00 gives 31, because now is moved back a minute. Past expiries give
     * negative values.
     */
    fun findSessionExpiredTime(expiredTime: String): Int? {

        val simpleDateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US)
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        try {
            val dateExpiredTime: Date = simpleDateFormat.parse(expiredTime)
            // Changing the zone on the same formatter makes format print the parsed instant in
            // device local time.
            simpleDateFormat.timeZone = TimeZone.getDefault()
            val dateExpiredTimeInLocal: String = simpleDateFormat.format(dateExpiredTime)

            // This formatter uses the default zone, so parsing the local string gives back the
            // expiry instant to the second.
            var dateFormatTimeZone: SimpleDateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US)

            // Taking one minute off now makes the result one minute larger than the raw gap.
            val currentTime: Long = Calendar.getInstance().timeInMillis - (60 * 1000);
            // The format-then-parse round trip drops milliseconds, so both dates are whole
            // seconds.
            val currentLocalTimeString: String = dateFormatTimeZone.format(Date(currentTime))
            val date1: Date = dateFormatTimeZone.parse(currentLocalTimeString)
            val date2: Date = dateFormatTimeZone.parse(dateExpiredTimeInLocal)
            val difference: Long = date2.time - date1.time
            // Integer division truncates toward zero for days, hours and minutes alike. So -90
            // minutes of difference gives days 0, hours -1 and a remainder of -30, and the sum is
            // -90.
            val days: Int = (difference / (1000 * 60 * 60 * 24)).toInt()
            val hours: Int = (difference - (1000L * 60 * 60 * 24 * days)).toInt() / (1000 * 60 * 60)
            val hour = if (hours < 0) -1 else (if (hours == 0) 0 else 1)
            // Whole days and hours are added back as minutes, so 26h 30m returns 1590; callers
            // get the whole gap in minutes.
            val min: Int = days * 24 * 60 + hours * 60 + (difference - (1000L * 60 * 60 * 24 * days) - (1000 * 60 * 60 * hours))
                    .toInt() / (1000 * 60)
            Log.i("===== Remaining Minutes", " :: $min");
            return min
        } catch (e: ParseException) {
            e.printStackTrace()
            return null
        }

    }

    /**
     * Walks interfaces and their addresses in enumeration order, skips loopback, and returns the
     * first address of the requested family. IPv4 is recognised only by the text having no ':'.
     */
    fun getIPAddress(useIPv4: Boolean): String {
        try {
            val interfaces: List<NetworkInterface> =
                    Collections.list(NetworkInterface.getNetworkInterfaces())
            for (intf in interfaces) {
                val addrs: List<InetAddress> = Collections.list(intf.inetAddresses)
                for (addr in addrs) {
                    if (!addr.isLoopbackAddress) {
                        val sAddr: String = addr.hostAddress
                        val isIPv4 = sAddr.indexOf(':') < 0
                        if (useIPv4) {
                            if (isIPv4) return sAddr
                        } else {
                            if (!isIPv4) {
                                // An IPv6 address such as "fe80::1%wlan0" comes back as "FE80::1".
                                val delim = sAddr.indexOf('%') // drop ip6 zone suffix
                                return if (delim < 0) sAddr.toUpperCase() else sAddr.substring(
                                        0,
                                        delim
                                ).toUpperCase()
                            }
                        }
                    }
                }
            }
        } catch (ignored: java.lang.Exception) {
        }
        return ""
    }


    /**
     * Returns this package's versionName. It is null when the package lookup fails or the name is
     * unset.
     */
    fun getPackageBuildVersion(mContext: Context): String? {

        var version: String? = null
        try {
            val pInfo = mContext.packageManager.getPackageInfo(mContext.packageName, 0)
            version = pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return version

    }

    /**
     * Asks Geocoder for up to 5 matches and uses only the first. No match, or an IOException,
     * gives null.
     */
    fun getLocationFromAddress(context: Context, strAddress: String): LatLng? {
        val coder = Geocoder(context)
        var address: List<Address?>?
        var p1: LatLng? = null
        try {
            // May throw an IOException
            address = coder.getFromLocationName(strAddress, 5)
            if (address == null || address.isEmpty()) {
                return null
            }
            // The list's elements are nullable, so !! turns a null first entry into a
            // NullPointerException, which the IOException catch does not handle.
            val location: Address = address[0]!!
            p1 = LatLng(location.latitude, location.longitude)
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
        return p1
    }

    /**
     * Draws icon text in MaterialIcons-Regular.ttf, so icon must be a glyph that font renders.
     * textSize is taken in dip. color must be a form Color.parseColor accepts, such as "#E11D5E",
     * or it throws IllegalArgumentException.
     */
    fun getFontDrawable(
            context: Context,
            icon: String,
            color: String,
            textSize: Int
    ): TextDrawable {
        val td = TextDrawable(context)
        td.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
        td.setTextColor(Color.parseColor(color))
        td.setTextAlign(Layout.Alignment.ALIGN_CENTER)
        val typeface = FontManager.getTypeface(context, "MaterialIcons-Regular.ttf")
        td.setTypeface(typeface)
        td.setText(icon)
        return td
    }

    /**
     * Produces one Notification per row, in input order, and an empty list for empty input. Each
     * row's data string is parsed as NotificationData JSON, and its fields are copied across.
     * Malformed JSON throws from Gson and is not caught.
     */
    fun ObjectMappingForNotificationList(
            context: Context,
            dataBaseNotificationList: List<NotificationItem>
    ): ArrayList<Notification> {
        val NotificationList: ArrayList<Notification> = ArrayList()
        val gson = Gson()
        for (i in 0..dataBaseNotificationList.size - 1) {
            val notificationData: NotificationData = gson.fromJson(
                    dataBaseNotificationList.get(i).data,
                    NotificationData::class.java
            );
            val notificationItem: Notification = Notification()
            notificationItem.notificationMessage = notificationData.nDescription
            notificationItem.notificatioTitle = notificationData.nTitle
            notificationItem.type = notificationData.nType
            notificationItem.notificationId = notificationData.nId
            notificationItem.notificationName = notificationData.nName
            // notifyTime is taken as "yyyy-MM-dd HH:mm:ss". The date is the text before the first
            // space, and the time part goes through getTime.
            notificationItem.notificationDate =
                    dataBaseNotificationList.get(i).notifyTime.split(" ").get(0)
            notificationItem.notificationTime =
                    getTime(dataBaseNotificationList.get(i).notifyTime)
            notificationItem.notificationDateAndTime =
                    dataBaseNotificationList.get(i).notifyTime
            // Every mapped item gets header 0.
            notificationItem.header = 0
            notificationItem.isOpened =
                    dataBaseNotificationList.get(i).notifyStatus
            NotificationList.add(notificationItem)

        }
        return NotificationList
    }

    /**
     * Converts "yyyy-MM-dd HH:mm:ss" into a 12-hour US time, so a time of 14:05:00 gives "02:05
     * PM". Parsing uses the default locale and zone. On a ParseException the date stays null and
     * the later format call throws.
     */
    fun getTime(str_date: String?): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var date: Date? = null
        try {
            date = inputFormat.parse(str_date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val outputFormat = SimpleDateFormat("hh:mm aa", Locale.US)
        return outputFormat.format(date).toString()
    }

    /**
     * Sends an implicit broadcast with action "logout" and no extras; only receivers registered
     * for that action react.
     */
    fun sendLogoutBroadCastReceiver(context: Context) {
        val intent = Intent("logout")
        context.sendBroadcast(intent)
    }


    /**
     * Today's device-local date as "MM-dd-yyyy", with US locale digits.
     */
    fun getTodayDate(): String {
        var date: Date? = null
        var cal: Calendar = Calendar.getInstance()
        try {
            date = cal.time
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val outputFormat = SimpleDateFormat("MM-dd-yyyy", Locale.US)
        return outputFormat.format(date).toString()
    }

    /**
     * Builds "MM-01-yyyy MM-dd-yyyy": the first day of the current month, a space, then today. It
     * splits getTodayDate's output on "-", so it depends on that exact pattern.
     */
    fun getStartAndEndDate(): String {
        try {
            val startDate: String =
                    getTodayDate().split("-").get(0) + "-" + "01" + "-" + getTodayDate().split(
                            "-"
                    ).get(2);
            return startDate + " " + getTodayDate();
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        throw NullPointerException()
    }

    /**
     * @param context
     * @param count App Badge Count
     */
    fun setBadge(context: Context, count: Int) {
        // Sends nothing when no launcher activity of this package is found.
        val launcherClassName = getLauncherClassName(context) ?: return
        // The count, package and launcher class go into a BADGE_COUNT_UPDATE broadcast. Launchers
        // that do not listen for this action ignore it.
        val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
        intent.putExtra("badge_count", count)
        intent.putExtra("badge_count_package_name", context.packageName)
        intent.putExtra("badge_count_class_name", launcherClassName)
        context.sendBroadcast(intent)
    }

    /**
     * @param context
     * @return launcher class name to use with intent
     */
    fun getLauncherClassName(context: Context): String? {
        val pm = context.packageManager

        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)

        val resolveInfos = pm.queryIntentActivities(intent, 0)
        for (resolveInfo in resolveInfos) {
            val pkgName = resolveInfo.activityInfo.applicationInfo.packageName
            if (pkgName.equals(context.packageName, ignoreCase = true)) {
                return resolveInfo.activityInfo.name
            }
        }
        return null
    }

}
