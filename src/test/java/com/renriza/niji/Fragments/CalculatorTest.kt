package com.renriza.niji.Fragments

import android.widget.Button
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import com.luseen.spacenavigation.SpaceNavigationView
import com.renriza.niji.R
import com.renriza.niji.TestSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CalculatorTest {

    @Test
    fun requiredAfteFollowsSeekBarsAndTheCappedEditDialog() {
        val home = Ops.home()
        TestSession.openDrawerItem(home, "Niji Operations", "Ground Station")
        Ops.later()
        home.findViewById<SpaceNavigationView>(R.id.space).getChildAt(4).performClick()
        val required = home.findViewById<TextView>(R.id.cal_TxtRequiredAFTE)

        // by seek bar: 1 productive hour a day
        home.findViewById<SeekBar>(R.id.cal_SbProductiveHours).progress = 1
        assertEquals("1", home.findViewById<EditText>(R.id.cal_TxtProductiveHours).text.toString())
        // by the dialog, each capped: productivity 1 an hour (cap 100), 1 business day (cap 31), utilization 10% (cap 100)
        for ((icon, tooMuch, value) in listOf(Triple(R.id.cal_IconExpectedProductivity, "101", "1"), Triple(R.id.cal_IconNoOfBusinessDays, "32", "1"),
                Triple(R.id.cal_IconCapacityUtilization, "101", "10"))) {
            home.findViewById<android.view.View>(icon).performClick()
            val dialog = ShadowDialog.getLatestDialog()
            val edit = dialog.findViewById<EditText>(R.id.dialog_edt_value)
            val apply = dialog.findViewById<Button>(R.id.dialog_cl_btn_apply)
            edit.setText(tooMuch)
            assertFalse(apply.isEnabled)
            edit.setText(value)
            apply.performClick()
        }
        assertEquals("10%", home.findViewById<EditText>(R.id.cal_TxtCapacityUtilization).text.toString())
        assertEquals(1, home.findViewById<SeekBar>(R.id.cal_SbNoOfBusinessDays).progress)
        // 100 inflow, 50% automated = 50, 20% handled = 10, 10% of 50 = 5: 50 * 10 / (1 * 1 * 5 * 1) = 100
        assertEquals("100", required.text.toString())
    }
}
