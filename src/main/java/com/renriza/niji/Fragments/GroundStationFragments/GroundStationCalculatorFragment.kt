/*
 * Estimates the required AFTE count from seven inputs, each shown as a text field paired with a
 * discrete seek bar and an info icon. Moving a seek bar writes its value into the paired field,
 * with "%" added for the three percentage inputs, and then recomputes through applyAFTEFormula.
 * That method reads all seven fields back as text, so the fields are the shared state, and their
 * text must stay a number or a number followed by "%". Tapping an icon opens a dialog that edits
 * the same value and checks it against a maximum that depends on the input's type code. On apply,
 * the dialog pushes the value into both the seek bar and the field.
 */
package com.renriza.niji.Fragments.GroundStationFragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.support.v7.widget.AppCompatEditText
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.content.Context

import com.renriza.niji.DiscreteSeekbar.DiscreteSeekBar
import com.renriza.niji.R

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class GroundStationCalculatorFragment : Fragment(), View.OnClickListener {

    var ARG_SCHEDULE_DATA = "shedule_data"
    private var rootView: View? = null

    private var calTxtRequiredAFTE: TextView? = null
    private var calTxtInfoVolume: EditText? = null
    private var calIconInfoVolume: ImageView? = null
    private var calTxtVolumeAllocation: EditText? = null
    private var calIconVolumeAllocation: ImageView? = null
    private var calTxtExpectedHandle: EditText? = null
    private var calIconExpectedHandle: ImageView? = null
    private var calTxtProductiveHours: EditText? = null
    private var calIconProductiveHours: ImageView? = null

    private var calTxtCapacityUtilization: EditText? = null
    private var calIconCapacityUtilization: ImageView? = null
    private var calTxtExpectedProductivity: EditText? = null
    private var calIconExpectedProductivity: ImageView? = null
    private var calTxtNoOfBusinessDays: EditText? = null
    private var calIconNoOfBusinessDays: ImageView? = null

    private var calSbInflowVolume: DiscreteSeekBar? = null
    private var calSbVolumeAllocation: DiscreteSeekBar? = null
    private var calSbExpectedHandle: DiscreteSeekBar? = null
    private var calSbProductiveHours: DiscreteSeekBar? = null
    private var calSbCapacityUtilization: DiscreteSeekBar? = null
    private var calSbExpectedProductivity: DiscreteSeekBar? = null
    private var calSbNoOfBusinessDays: DiscreteSeekBar? = null

    //filter dailog box Popup and their component
    private var edtDialogValue: AppCompatEditText? = null
    private var btnDialogApply: Button? = null
    private var txtDialogTitle: TextView? = null
    private var reDialogFilterClose: ImageView? = null
    private var dialogFilter: AlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_ground_station_calculator, container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // InitComponents needs the view created in onCreateView, which the fragment lifecycle has
        // already run by this point.
        InitComponents(rootView!!)
    }
    private fun InitComponents(rootView: View) {

        calTxtRequiredAFTE = rootView.findViewById(R.id.cal_TxtRequiredAFTE) as TextView

        calTxtInfoVolume = rootView.findViewById(R.id.cal_TxtInfoVolume) as EditText
        calIconInfoVolume = rootView.findViewById(R.id.cal_IconInfoVolume) as ImageView
        calIconInfoVolume!!.setOnClickListener(this)

        calTxtVolumeAllocation = rootView.findViewById(R.id.cal_TxtVolumeAllocation) as EditText
        calIconVolumeAllocation = rootView.findViewById(R.id.cal_IconVolumeAllocation) as ImageView
        calIconVolumeAllocation!!.setOnClickListener(this)

        calTxtExpectedHandle = rootView.findViewById(R.id.cal_TxtExpectedHandle) as EditText
        calIconExpectedHandle = rootView.findViewById(R.id.cal_IconExpectedHandle) as ImageView
        calIconExpectedHandle!!.setOnClickListener(this)

        calTxtProductiveHours = rootView.findViewById(R.id.cal_TxtProductiveHours) as EditText
        calIconProductiveHours = rootView.findViewById(R.id.cal_IconProductiveHours) as ImageView
        calIconProductiveHours!!.setOnClickListener(this)

        calTxtCapacityUtilization = rootView.findViewById(R.id.cal_TxtCapacityUtilization) as EditText
        calIconCapacityUtilization = rootView.findViewById(R.id.cal_IconCapacityUtilization) as ImageView
        calIconCapacityUtilization!!.setOnClickListener(this)

        calTxtExpectedProductivity = rootView.findViewById(R.id.cal_TxtExpectedProductivity) as EditText
        calIconExpectedProductivity = rootView.findViewById(R.id.cal_IconExpectedProductivity) as ImageView
        calIconExpectedProductivity!!.setOnClickListener(this)

        calTxtNoOfBusinessDays = rootView.findViewById(R.id.cal_TxtNoOfBusinessDays) as EditText
        calIconNoOfBusinessDays = rootView.findViewById(R.id.cal_IconNoOfBusinessDays) as ImageView
        calIconNoOfBusinessDays!!.setOnClickListener(this)

        calSbInflowVolume = rootView.findViewById(R.id.cal_SbInflowVolume) as DiscreteSeekBar
        calSbVolumeAllocation = rootView.findViewById(R.id.cal_SbVolumeAllocation) as DiscreteSeekBar
        calSbExpectedHandle = rootView.findViewById(R.id.cal_SbExpectedHandle) as DiscreteSeekBar
        calSbProductiveHours = rootView.findViewById(R.id.cal_SbProductiveHours) as DiscreteSeekBar
        calSbCapacityUtilization = rootView.findViewById(R.id.cal_SbCapacityUtilization) as DiscreteSeekBar
        calSbExpectedProductivity = rootView.findViewById(R.id.cal_SbExpectedProductivity) as DiscreteSeekBar
        calSbNoOfBusinessDays = rootView.findViewById(R.id.cal_SbNoOfBusinessDays) as DiscreteSeekBar

        // Every seek bar listener follows the same steps: write the new value into its own field,
        // then recompute the result from all seven fields.
        calSbInflowVolume!!.setOnProgressChangeListener(object : DiscreteSeekBar.OnProgressChangeListener {
            override fun onProgressChanged(seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean) {
                calTxtInfoVolume!!.setText(""+value)
                applyAFTEFormula()
            }
            override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {

            }
            override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {

            }
        })

        calSbVolumeAllocation!!.setOnProgressChangeListener(object : DiscreteSeekBar.OnProgressChangeListener {
            override fun onProgressChanged(seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean) {
                // Percentage fields get a "%" suffix here; applyAFTEFormula and the dialog strip
                // it again before parsing.
                calTxtVolumeAllocation!!.setText(""+value + "%")
                applyAFTEFormula()
            }
            override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {

            }
            override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {

            }
        })

        calSbExpectedHandle!!.setOnProgressChangeListener(object : DiscreteSeekBar.OnProgressChangeListener {
            override fun onProgressChanged(seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean) {
                calTxtExpectedHandle!!.setText(""+value + "%")
                applyAFTEFormula()
            }
            override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {

            }
            override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {

            }
        })

        calSbProductiveHours!!.setOnProgressChangeListener(object : DiscreteSeekBar.OnProgressChangeListener {
            override fun onProgressChanged(seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean) {
                calTxtProductiveHours!!.setText(""+value)
                applyAFTEFormula()
            }
            override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {

            }
            override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {

            }
        })

        calSbCapacityUtilization!!.setOnProgressChangeListener(object : DiscreteSeekBar.OnProgressChangeListener {
            override fun onProgressChanged(seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean) {
                calTxtCapacityUtilization!!.setText(""+value + "%")
                applyAFTEFormula()
            }
            override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {

            }
            override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {

            }
        })

        calSbExpectedProductivity!!.setOnProgressChangeListener(object : DiscreteSeekBar.OnProgressChangeListener {
            override fun onProgressChanged(seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean) {
                calTxtExpectedProductivity!!.setText(""+value)
                applyAFTEFormula()
            }
            override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {

            }
            override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {

            }
        })

        calSbNoOfBusinessDays!!.setOnProgressChangeListener(object : DiscreteSeekBar.OnProgressChangeListener {
            override fun onProgressChanged(seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean) {
                calTxtNoOfBusinessDays!!.setText(""+value)
                applyAFTEFormula()
            }
            override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {

            }
            override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {

            }
        })
    }

    /**
     * Maps each info icon to its dialog title, field, type code and seek bar. Type 0 is a
     * percentage up to 100 shown with "%", type 1 is a plain value up to 100, type 2 is hours up
     * to 24, and type 3 is days up to 31.
     */
    override fun onClick(v: View) {

        when (v.id) {
            R.id.cal_IconInfoVolume -> setIconInflowVolume("Inflow Volume",calTxtInfoVolume!!,1,calSbInflowVolume!!)
            R.id.cal_IconVolumeAllocation -> setIconInflowVolume("Volume allocation for Automation",calTxtVolumeAllocation!!,0,calSbVolumeAllocation!!)
            R.id.cal_IconExpectedHandle -> setIconInflowVolume("Expected Handle",calTxtExpectedHandle!!,0,calSbExpectedHandle!!)
            R.id.cal_IconProductiveHours -> setIconInflowVolume("AFTE Productive Hours / Day",calTxtProductiveHours!!,2,calSbProductiveHours!!)
            R.id.cal_IconCapacityUtilization -> setIconInflowVolume("Capacity Utilization",calTxtCapacityUtilization!!,0,calSbCapacityUtilization!!)
            R.id.cal_IconExpectedProductivity -> setIconInflowVolume("Expected Productivity / Hour",calTxtExpectedProductivity!!,1,calSbExpectedProductivity!!)
            R.id.cal_IconNoOfBusinessDays -> setIconInflowVolume("INo. of Business Days for AFTE / Month",calTxtNoOfBusinessDays!!,3,calSbNoOfBusinessDays!!)
        }
    }

    private fun setIconInflowVolume(mTitle: String, mValues: EditText,type:Int,seekBar: DiscreteSeekBar) {
        // activity!! throws if the fragment is detached when the icon is tapped.
        openFilterDialog(activity!!, mTitle, mValues,type,seekBar)
    }

    private fun openFilterDialog(context: Context, mTitle: String, mValues: EditText, type: Int, seekBar: DiscreteSeekBar) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // A fresh layout is inflated for each dialog, so text watchers added below do not build up
        // across openings.
        val layout = inflater.inflate(R.layout.dialog_afte_cal_input, null)
        txtDialogTitle= layout.findViewById(R.id.dialog_txt_title)
        txtDialogTitle!!.text = mTitle
        edtDialogValue= layout.findViewById(R.id.dialog_edt_value)
        reDialogFilterClose=layout.findViewById(R.id.reDialogFilterClose)
        btnDialogApply= layout.findViewById(R.id.dialog_cl_btn_apply)
        val dialog_txt_value= layout.findViewById(R.id.dialog_txt_value) as TextView

        // The dialog uses the custom layout with wrap-content size, centered, on a transparent
        // window background, so only the inflated layout is drawn.
        dialogFilter = AlertDialog.Builder(activity!!).setView(layout).create()
        dialogFilter!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogFilter!!.window!!.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialogFilter!!.window!!.setGravity(Gravity.CENTER)
        dialogFilter!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The "%" is stripped so the user edits only the number; for example, "45%" becomes "45",
        // and the cursor is then placed after the last character.
        edtDialogValue!!.setText(mValues.text.toString().replace("%",""))
        edtDialogValue!!.setSelection(edtDialogValue!!.text!!.length)

        if(type==0){
            dialog_txt_value.visibility=View.VISIBLE
            dialog_txt_value.text="%"
            edtDialogValue!!.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Validation only runs on non-empty text, so clearing the field leaves the
                    // apply button as it was. toInt throws on text that is not an integer.
                    if(s.toString().length!=0){
                        if(type==0){
                            // For example, "80" enables apply, while "150" sets the error message
                            // and disables apply until a value of 100 or less is typed.
                            if(s.toString().toInt()<=100){
                                btnDialogApply!!.isEnabled=true
                            }else{
                                edtDialogValue!!.error="Maximum value 100 only"
                                btnDialogApply!!.isEnabled=false
                                }
                            }
                        }
                }
                override fun afterTextChanged(s: Editable) {}
            })
        }else if(type==1){
            dialog_txt_value.visibility=View.GONE
            edtDialogValue!!.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if(s.toString().length!=0){
                        if(type==1){
                            if(s.toString().toInt()<=100){
                                btnDialogApply!!.isEnabled=true
                            }else{
                                edtDialogValue!!.error="Maximum value 100 only"
                                btnDialogApply!!.isEnabled=false
                            }
                        }
                    }
                }
                override fun afterTextChanged(s: Editable) {}
            })
        }else if(type==2){
            dialog_txt_value.visibility=View.GONE
            edtDialogValue!!.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if(s.toString().length!=0){
                        if(type==2){
                            // Hours per day are capped at 24, so "25" disables apply.
                            if(s.toString().toInt()<=24){
                                btnDialogApply!!.isEnabled=true
                            }else{
                                edtDialogValue!!.error="Maximum 24 hours only"
                                btnDialogApply!!.isEnabled=false
                            }
                        }
                    }
                }
                override fun afterTextChanged(s: Editable) {}
            })
        }else if(type==3){
            dialog_txt_value.visibility=View.GONE
            edtDialogValue!!.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if(s.toString().length!=0){
                        if(type==3){
                            // Business days are capped at 31, so "32" disables apply.
                            if(s.toString().toInt()<=31){
                                btnDialogApply!!.isEnabled=true
                            }else{
                                edtDialogValue!!.error="Maximum 31 days only"
                                btnDialogApply!!.isEnabled=false
                            }
                        }
                    }
                }
                override fun afterTextChanged(s: Editable) {}
            })
        }else{
            dialog_txt_value.visibility=View.GONE
            if(edtDialogValue!!.text.toString().length!=0){
                seekBar.setProgress(edtDialogValue!!.text.toString().toInt())
            }
        }

        // Closing discards the typed value; neither the field nor the seek bar is changed.
        reDialogFilterClose!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                dialogFilter!!.dismiss()
            }
        })

        btnDialogApply!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                // The trim removes spaces and control characters at both ends. Blank input returns
                // without closing, so the dialog stays open.
                if (edtDialogValue!!.text.toString().trim { it <= ' ' }.isEmpty()) return
                mValues.setText(edtDialogValue!!.text.toString().trim { it <= ' ' })
                if(type==0){
                    // Parsing here assumes the watcher left a valid integer. Empty text returns
                    // early above.
                    val intValue=edtDialogValue!!.text.toString().toInt()
                    seekBar.setProgress(intValue)
                    // The field is rewritten from the parsed integer, so for example "007" entered
                    // for a type 0 input becomes "7%".
                    mValues.setText(""+intValue + "%")
                }else {
                    val intValue=edtDialogValue!!.text.toString().toInt()
                    seekBar.setProgress(intValue)
                    // Types 1 to 3 get the parsed number with no suffix, matching what their seek
                    // bar listeners write.
                    mValues.setText(""+intValue)
                }

                dialogFilter!!.dismiss()
            }
        })
        dialogFilter!!.show()
    }

    fun percentageCalculator(value: String?,percentage: String?): Double {
        if(value!=null && percentage!=null){
            return (DecimalFormat("0.00", DecimalFormatSymbols(Locale.US)).format(value.toDouble() * (percentage.toDouble() / 100))).toDouble()
        }else{
            return 0.0
        }
    }
    private fun applyAFTEFormula() {
        val infoVolume=calTxtInfoVolume!!.text.toString()
        val volumeAllocation=calTxtVolumeAllocation!!.text.toString().replace("%","")
        val ExpectedHandle=calTxtExpectedHandle!!.text.toString().replace("%","")
        val productiveHours=calTxtProductiveHours!!.text.toString()
        val CapacityUtilization=calTxtCapacityUtilization!!.text.toString().replace("%","")
        val ExpectedProductivity=calTxtExpectedProductivity!!.text.toString()
        val NoOfBusinessDays=calTxtNoOfBusinessDays!!.text.toString()


        // allocatedVolume is the allocation percentage of the inflow volume; it is passed on as
        // text so percentageCalculator can parse it again.
        val allocatedVolume = percentageCalculator(infoVolume,volumeAllocation)
        // handledVolume is the expected-handle percentage of allocatedVolume, not of the raw
        // inflow volume.
        val handledVolume = percentageCalculator(""+allocatedVolume,ExpectedHandle)
        // Capacity utilization is taken as a percentage of allocatedVolume, not
        // of the raw inflow volume.
        val utilizedCapacity = percentageCalculator(""+allocatedVolume,CapacityUtilization)

        // DecimalFormat("0") rounds to a whole number, so any ratio below 0.5 prints "0". Example:
        // volume 1000, allocation 50%, handle 20%, utilization 80%, 8 hours, productivity 10, 20
        // days gives allocatedVolume = 500.0, handledVolume = 100.0, utilizedCapacity = 400.0, and
        // (500 * 100) / (8 * 10 * 400 * 20) = 0.078, which formats as "0".
        val finalResult=DecimalFormat("0").format((allocatedVolume * handledVolume)/(productiveHours.toDouble() * ExpectedProductivity.toDouble() * utilizedCapacity * NoOfBusinessDays.toDouble()))
        // A zero inflow volume makes both allocatedVolume and utilizedCapacity 0, so the ratio is
        // 0/0 and formats as NaN. That case and any ratio that rounds to 0 are shown as 1 instead.
        // DecimalFormat rounds half-even by default, so a ratio of 2.5 prints "2".
        if (finalResult == "NaN" || finalResult == "0") {
            calTxtRequiredAFTE!!.text = "1"
        } else {
            calTxtRequiredAFTE!!.text = finalResult
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                GroundStationCalculatorFragment().apply {
                    // The two strings are stored in the arguments bundle under the keys "param1"
                    // and "param2".
                    arguments = Bundle().apply {
                        putString("param1", param1)
                        putString("param2", param2)
                    }
                }
    }
}
