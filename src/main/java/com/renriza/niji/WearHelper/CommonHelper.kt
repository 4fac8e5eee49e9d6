/*
 * Groups stateless helpers for a wearable app: reading a JSON asset into a string, turning
 * rotary-encoder input into vertical view scrolling, counting minutes until a UTC timestamp,
 * finding a non-loopback IP address, formatting dates, broadcasting a launcher badge count, and
 * returning fixed JSON strings whose counts are zero. The object holds no fields, so the methods
 * can be called in any order. setBadge relies on getLauncherClassName to find its target class,
 * and getStartAndEndDate is built from getTodayDate.
 */
package com.renriza.niji.WearHelper

import android.content.Context
import android.content.Intent
import android.support.v4.app.FragmentActivity
import android.support.wearable.input.RotaryEncoder
import android.util.Log
import android.view.MotionEvent
import android.view.View
import java.io.IOException
import java.net.NetworkInterface
import java.nio.charset.Charset
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.text.Charsets

/**
 * Declared as a Kotlin object, so there is one instance and callers use CommonHelper.name without
 * constructing anything.
 */
object CommonHelper {

    /**
     * Reads the whole asset into a UTF-8 string. The buffer is sized from available() and filled
     * by a single read, and any IOException, such as a missing file, gives null instead of
     * throwing.
     */
    fun loadJSONFromAsset(mContext: Context, fileName: String): String? {
        var json: String? = null
        val charset: Charset = Charsets.UTF_8
        try {
            // fileName is given without folder or extension: "menu" opens SampleJson/menu.json.
            val `is` = mContext.assets.open("SampleJson/" + fileName + ".json")
            val size = `is`.available()
            val buffer = ByteArray(size)
            `is`.read(buffer)
            `is`.close()
            json = String(buffer, charset)
        } catch (ex: IOException) {
            ex.printStackTrace()
            return null
        }

        return json
    }

    /**
     * Rotary input arrives as generic motion events sent to the focused view, so the view requests
     * focus before the listener is attached. This overload is picked when the caller passes a
     * FragmentActivity, because it is the more specific type.
     */
    fun scrollRotaryListeners(mContext: FragmentActivity, view: View) {
        try {
            view.requestFocus()
            view.setOnGenericMotionListener(object : View.OnGenericMotionListener {
                override fun onGenericMotion(view: View, event: MotionEvent): Boolean {
                    // Only scroll events from the rotary encoder are handled. Every other event
                    // returns false, so the view's normal handling still sees it.
                    if (event.action == MotionEvent.ACTION_SCROLL && RotaryEncoder.isFromRotaryEncoder(event)) {
                        // Don't forget the negation here
                        val delta = -RotaryEncoder.getRotaryAxisValue(event) * RotaryEncoder.getScaledScrollFactor(mContext)

                        // Swap these axes to scroll horizontally instead
                        view.scrollBy(0, Math.round(delta))
                        // Returning true consumes the event once the view has scrolled by the
                        // rounded delta.
                        return true
                    }
                    return false
                }
            })
        } catch (e: Exception) {
            // Any exception during setup is swallowed, leaving the view without a rotary listener.
            return
        }
    }

    /**
     * Has the same body as the FragmentActivity overload. It takes any Context, which is all
     * getScaledScrollFactor needs.
     */
    fun scrollRotaryListeners(mContext: Context, view: View) {
        try {
            view.requestFocus()
            view.setOnGenericMotionListener(object : View.OnGenericMotionListener {
                override fun onGenericMotion(view: View, event: MotionEvent): Boolean {
                    if (event.action == MotionEvent.ACTION_SCROLL && RotaryEncoder.isFromRotaryEncoder(event)) {
                        // Don't forget the negation here
                        val delta = -RotaryEncoder.getRotaryAxisValue(event) * RotaryEncoder.getScaledScrollFactor(mContext)

                        // Swap these axes to scroll horizontally instead
                        view.scrollBy(0, Math.round(delta))
                        return true
                    }
                    return false
                }
            })
        } catch (e: Exception) {
            return
        }
    }

    /**
     * Returns a one-element JSON array. The first field holds verticalName, every count is the
     * string "0", and the fill and empty colours are fixed.
     */
    fun loadCCCylinderData(verticalName: String): String? {
        return "[{\"AFTEName\":\"" + "" + verticalName + "" + "\",\"Utilized\":\"0\",\"Pending\":\"0\",\"FillColor\":\"#FFA500\",\"EmptyColor\":\"#dddddd\",\"Capacity\":\"0\",\"Actual\":\"0\"}]"
    }

    /**
     * Parses expiredTime as UTC in "dd-MM-yyyy HH:mm:ss" and returns the whole time left in
     * minutes. Example: 1 day 2 h 15 min ahead gives 1575. Returns null when the text does not
     * parse.
     */
    fun findSessionExpiredTime(expiredTime: String): Int? {
        try {
            // The first parse turns the UTC text into an absolute instant.
            val sdf = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US)
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            val gmt = sdf.parse(expiredTime)

            // The instant is written back as text in the device's zone. For example, 12:00:00 UTC
            // becomes 17:30:00 on a device at UTC+5:30.
            val sdfs = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US)
            sdfs.timeZone = TimeZone.getDefault()
            val newTime = sdfs.format(gmt)

            // This formatter has no zone set, so it uses the device zone for both now and the
            // expiry. Formatting now and parsing it back drops its milliseconds, so diff is a
            // whole number of seconds.
            val format = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US)
            val todayDate = format.parse(format.format(Date()))
            val expireDate = format.parse(newTime)

            // diff is in milliseconds and is negative when the expiry has already passed.
            val diff = expireDate.time - todayDate.time

            // Integer division truncates toward zero, so a negative diff gives non-positive days,
            // hours and minutes rather than rounding down.
            val days = (diff / (24 * 60 * 60 * 1000)).toInt().toLong()
            // Whole days are taken off first and then whole hours; both are added back as minutes
            // below.
            val reamining = diff - 24 * 60 * 60 * 1000 * days

            // The constants are Int products, such as 86,400,000 for a day, which fit in Int.
            // Multiplying by the Long days or hours makes the result Long.
            val hours = (reamining / (60 * 60 * 1000)).toInt().toLong()
            // Example: a diff of 95,700,000 ms gives 1 day, leaves 9,300,000 ms, which is 2 hours,
            // and leaves 2,100,000 ms, which is 35 minutes. The total is 1440 + 120 + 35 = 1595.
            val minutes = (days * 24 * 60 + hours * 60 + (reamining - 60 * 60 * 1000 * hours) / (60 * 1000)).toInt()

            Log.i("===== Remaining Minutes", " :: $minutes")

            return minutes

        } catch (e: java.text.ParseException) {
            e.printStackTrace()
            // Only ParseException is caught here. Malformed text yields null, while other
            // exceptions reach the caller.
            return null
        }

    }

    // Get IP Address
    fun getIPAddress(useIPv4: Boolean): String {
        // Walks the interfaces and their addresses in enumeration order, skips loopback addresses,
        // and returns the first one of the requested family. It returns "" when none matches or
        // when anything throws while enumerating.
        try {
            val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (intf in interfaces) {
                val addrs = Collections.list(intf.inetAddresses)
                for (addr in addrs) {
                    if (!addr.isLoopbackAddress) {
                        val sAddr = addr.hostAddress

                        // The family is decided only by the presence of a colon: IPv6 text always
                        // contains one and dotted IPv4 text never does.
                        val isIPv4 = sAddr.indexOf(':') < 0

                        if (useIPv4) {
                            if (isIPv4)
                                return sAddr
                        } else {
                            if (!isIPv4) {
                                val delim = sAddr.indexOf('%') // drop ip6 zone suffix
                                // IPv6 results are upper-cased. Text with a % suffix is first cut
                                // just before the %.
                                return if (delim < 0) sAddr.toUpperCase() else sAddr.substring(0, delim).toUpperCase()
                            }
                        }
                    }
                }
            }
        } catch (exp: Exception) {
            return ""
        }

        return ""
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" with the default locale and zone, then reformats as 12-hour
     * time with a US AM/PM marker. A time part of 17:05:00 gives "05:05 PM".
     */
    fun getTime(dateResponse: String?): String {
        val time: String? = null
        var date: Date?
        var date_parsed: SimpleDateFormat

        try {
            date_parsed = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            date = date_parsed.parse(dateResponse)
            date_parsed = SimpleDateFormat("hh:mm aa", Locale.US)
            return date_parsed.format(date)
        } catch (e1: ParseException) {
            e1.printStackTrace()
            // time is always null, so a parse failure returns an empty string here.
            return time ?: ""
        }

    }

    /**
     * Gives the current date in the device zone as MM-dd-yyyy with US digits.
     */
    fun getTodayDate(): String {
        val prevCalendar = Calendar.getInstance()
        val previousDate = prevCalendar.getTime()
        val previousDateformat = SimpleDateFormat("MM-dd-yyyy", Locale.US)
        return previousDateformat.format(previousDate)
    }

    /**
     * Builds "first of this month, space, today" from three separate getTodayDate calls. A today
     * of month 03, day 17 yields "03-01-<year> 03-17-<year>". Index 0 of the split is the month
     * and index 2 is the year.
     */
    fun getStartAndEndDate(): String {
        return getTodayDate().split("-")[0] + "-01-" + getTodayDate().split("-")[2] + " " + getTodayDate()
    }

    /**
     * Does nothing when no launcher activity is found for this package. Otherwise it broadcasts
     * the count together with the package and launcher class name as extras.
     */
    fun setBadge(context: Context, count: Int) {
        val launcherClassName = getLauncherClassName(context) ?: return
        val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
        intent.putExtra("badge_count", count)
        intent.putExtra("badge_count_package_name", context.packageName)
        intent.putExtra("badge_count_class_name", launcherClassName)
        context.sendBroadcast(intent)
    }

    /**
     * Asks the package manager for every MAIN/LAUNCHER activity and returns the first one whose
     * package matches this app's, ignoring case. It returns null if none matches.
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

    /**
     * Returns a fixed JSON object with five sections, each holding only zero values written as
     * strings.
     */
    fun getCCenterData(): String? {

        // The Kotlin escape \\/ puts \/ into the text, which a JSON parser reads as /.
        // perAfteCapacity therefore parses to "0/day".
        return "{\n" +
                "\t\"todaySummary\": {\n" +
                "\t\t\"inflow\": \"0\",\n" +
                "\t\t\"carryForward\": \"0\",\n" +
                "\t\t\"outflow\": \"0\",\n" +
                "\t\t\"pendingAfte\": \"0\",\n" +
                "\t\t\"pendingAgent\": \"0\",\n" +
                "\t\t\"totalPending\": \"0\"\n" +
                "\t},\n" +
                "\t\"agingSummary\": {\n" +
                "\t\t\"lessOneDay\": \"0\",\n" +
                "\t\t\"oneToTwoDays\": \"0\",\n" +
                "\t\t\"threeToFourDays\": \"0\",\n" +
                "\t\t\"fiveToSixDays\": \"0\",\n" +
                "\t\t\"aboveSixDays\": \"0\",\n" +
                "\t\t\"total\": \"0\"\n" +
                "\t},\n" +
                "\t\"successRate\": {\n" +
                "\t\t\"hundredPercent\": \"0\",\n" +
                "\t\t\"fiftyPercent\": \"0\",\n" +
                "\t\t\"unsuccessful\": \"0\",\n" +
                "\t\t\"outOfScope\": \"0\",\n" +
                "\t\t\"manualQueue\": \"0\",\n" +
                "\t\t\"successRate\": \"0\"\n" +
                "\t},\n" +
                "\t\"productionDetails\": {\n" +
                "\t\t\"mtd\": \"0\",\n" +
                "\t\t\"ytd\": \"0\"\n" +
                "\t},\n" +
                "\t\"afteDetails\": {\n" +
                "\t\t\"perAfteCapacity\": \"0\\/day\",\n" +
                "\t\t\"totalAfteAllocated\": \"0\"\n" +
                "\t}\n" +
                "}"
    }

    /**
     * Returns a fixed two-element JSON array. Both entries carry ApplicationId 13, and each has
     * its own KpiList. KPIId values run from 10 to 13, and Status is the string "True", not a JSON
     * boolean.
     */
    fun loadDrawerMenusList(): String? {
        return "[{\n" +
                "\t\"ApplicationId\": 13,\n" +
                "\t\"ApplicationName\": \"AFTE 2.0\",\n" +
                "\t\"KpiList\": [{\n" +
                "\t\t\"KPIId\": 10,\n" +
                "\t\t\"KPIName\": \"Ground Station\",\n" +
                "\t\t\"Status\": \"True\"\n" +
                "\t}, {\n" +
                "\t\t\"KPIId\": 11,\n" +
                "\t\t\"KPIName\": \"Command Center\",\n" +
                "\t\t\"Status\": \"True\"\n" +
                "\t}, {\n" +
                "\t\t\"KPIId\": 12,\n" +
                "\t\t\"KPIName\": \"VRM\",\n" +
                "\t\t\"Status\": \"True\"\n" +
                "\t}]\n" +
                "}, {\n" +
                "\t\"ApplicationId\": 13,\n" +
                "\t\"ApplicationName\": \"DBPMS 2.0\",\n" +
                "\t\"KpiList\": [{\n" +
                "\t\t\"KPIId\": 13,\n" +
                "\t\t\"KPIName\": \"Inbox\",\n" +
                "\t\t\"Status\": \"True\"\n" +
                "\t}]\n" +
                "}]"
    }

    /**
     * Returns a fixed JSON object. Unlike getCCenterData, its counts are JSON numbers rather than
     * strings. It holds a performanceTrend array of identical zero-count entries and a one-entry
     * successRate whose VerticalName is JSON null.
     */
    fun loadGroundStationDetails(): String? {
        return "{\n" +
                "        \"serverStatus\": {\n" +
                "            \"CPUPeerc\": \"0\",\n" +
                "            \"StoragePerc\": \"0\",\n" +
                "            \"RAMLoadPerc\": \"0\"\n" +
                "        },\n" +
                "        \"performanceAnalysis\": {\n" +
                "            \"Started\": 1,\n" +
                "            \"Paused\": 0,\n" +
                "            \"Modified\": 0,\n" +
                "            \"Stopped\": 0,\n" +
                "            \"ReadyToRun\": 0,\n" +
                "            \"MovedToManual\": 0\n" +
                "        },\n" +
                "        \"performanceTrend\": [\n" +
                "            {\n" +
                "                \"CurYearTransCount\": 0,\n" +
                "                \"PrevYearTransCount\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"CurYearTransCount\": 0,\n" +
                "                \"PrevYearTransCount\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"CurYearTransCount\": 0,\n" +
                "                \"PrevYearTransCount\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"CurYearTransCount\": 0,\n" +
                "                \"PrevYearTransCount\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"CurYearTransCount\": 0,\n" +
                "                \"PrevYearTransCount\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"CurYearTransCount\": 0,\n" +
                "                \"PrevYearTransCount\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"CurYearTransCount\": 0,\n" +
                "                \"PrevYearTransCount\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"CurYearTransCount\": 0,\n" +
                "                \"PrevYearTransCount\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"CurYearTransCount\": 0,\n" +
                "                \"PrevYearTransCount\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"CurYearTransCount\": 0,\n" +
                "                \"PrevYearTransCount\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"CurYearTransCount\": 0,\n" +
                "                \"PrevYearTransCount\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"CurYearTransCount\": 0,\n" +
                "                \"PrevYearTransCount\": 0\n" +
                "            }\n" +
                "        ],\n" +
                "        \"successRate\": [\n" +
                "            {\n" +
                "                \"VerticalId\": 0,\n" +
                "                \"VerticalName\": null,\n" +
                "                \"TotalPerc\": 0,\n" +
                "                \"CompletedPerc\": 0,\n" +
                "                \"ExeType\": \"Banking and Finance\",\n" +
                "                \"SuccessRate\": 100,\n" +
                "                \"MaxValue\": 100\n" +
                "            }\n" +
                "        ]\n" +
                "    }"
    }
}
