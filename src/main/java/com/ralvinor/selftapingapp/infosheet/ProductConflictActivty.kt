/*
 * Lets the user create, edit or delete one product conflict, which is a product name with an
 * expiry date. Opening it with a "bundle" extra that holds an ActorConflictsItem puts it in edit
 * mode: the fields are prefilled, the item's id goes into jsonObject and delete is enabled.
 * Without that extra, delete stays disabled and save starts greyed out. Save and delete each show
 * a blocking progress dialog and call InfoSheetViewModel. The observed success responses close the
 * screen, while an error message only dismisses the dialog and shows a toast.
 */
package com.ralvinor.selftapingapp.infosheet

import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.extention.toast
import com.ralvinor.selftapingapp.helper.GlobalApp
import com.ralvinor.selftapingapp.infosheet.model.ActorConflictsItem
import com.ralvinor.selftapingapp.infosheet.model.addConflict.AddConflictResponse
import com.tsongkha.spinnerdatepicker.DatePicker
import com.tsongkha.spinnerdatepicker.DatePickerDialog
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import dmax.dialog.SpotsDialog
import kotlinx.android.synthetic.main.activity_add_conflict.*
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import java.util.Calendar

class ProductConflictActivty : AppCompatActivity(), DatePickerDialog.OnDateSetListener {

    /**
     * Passed to saveUpdateConflict to choose between update and create; it is true only when an
     * existing item was supplied.
     */
    var isUpdate = false
    var mProgress: AlertDialog? = null
    /**
     * Value sent as "expiryDate". In edit mode it starts as dd-MM-yyyy text, and after a pick in
     * the date dialog it becomes yyyy-MM-ddT00:00:00.000Z.
     */
    var expiryDate = ""
    /**
     * Reused across save taps, so each put replaces the earlier value for its key. "id" is present
     * only in edit mode.
     */
    var jsonObject = JSONObject()

    private val infoSheetViewModel: InfoSheetViewModel by lazy {
        ViewModelProvider(this).get(InfoSheetViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_conflict)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // A missing bundle means a new conflict; a present one must carry a serializable
        // "dataItem".
        val bundle = intent.getBundleExtra("bundle")
        if (bundle == null) {
            btnDelete.setBackgroundTintList(resources.getColorStateList(R.color.greynew))
            btnDelete.setEnabled(false)
            btnDelete.setClickable(false)

            tv_save.setEnabled(false)
            tv_save.setTextColor(resources.getColor(R.color.grey1))
            isUpdate = false
        } else {
            var dataItem: ActorConflictsItem =
                bundle.getSerializable("dataItem") as ActorConflictsItem
            expiryDate = GlobalApp.getDate(dataItem.expiryDate, "dd/MM/yyyy")
            // Turns the dd/MM/yyyy display text into dashes, so that an untouched date is sent in
            // dd-MM-yyyy form.
            expiryDate = expiryDate.replace("/","-")
            btnDelete.setBackgroundTintList(resources.getColorStateList(R.color.colorAccent))
            btnDelete.setEnabled(true)
            btnDelete.setClickable(true)
            // The id is the only field that tells the view model which stored conflict to update.
            jsonObject.put("id", dataItem.id)
            edtProductConflict.setText(dataItem.conflictProduct)
            edtExpireDate.setText(GlobalApp.getDate(dataItem.expiryDate, "dd/MM/yyyy"))
            isUpdate = true

            tv_save.setEnabled(true)
            tv_save.setTextColor(resources.getColor(R.color.colorAccent))
        }

        btnDelete.setOnClickListener {
            showProgressDialog()
            // The bundle is present here, because this button is disabled and not clickable when
            // the bundle is null.
            val dataItem = bundle?.getSerializable("dataItem") as ActorConflictsItem
            dataItem.id?.let { infoSheetViewModel.deleteConflict(it) }
        }

        tv_save.setOnClickListener {
            showProgressDialog()
            try {

                // These values are read at tap time, so the latest edits are always included in
                // the payload.
                jsonObject.put("conflictProduct", edtProductConflict.text.toString())
                jsonObject.put("expiryDate", expiryDate)

            } catch (e: JSONException) {
                e.printStackTrace()
            }
            infoSheetViewModel.saveUpdateConflict(isUpdate, jsonObject)
        }
        edtExpireDate.setOnClickListener {
            openDatePicker()
        }
        // Both success observers close the screen before dismissing the dialog, so the list
        // underneath is shown again.
        infoSheetViewModel.saveConflict.observe(this, Observer<AddConflictResponse> { addConflictResponse ->
            onBackPressed()
            dismissProgressDialog()
        })

        infoSheetViewModel.deleteConflict.observe(this, Observer<ResponseBody> { responseBody ->
            onBackPressed()
            dismissProgressDialog()
        })
        // A refused or failed save or delete keeps the screen open, so it can be tried again.
        infoSheetViewModel.errorMessage.observe(this, Observer<String> { message ->
            dismissProgressDialog()
            toast(message, false)
        })

        // This watcher and the one below hold the same check, so a change in either field
        // re-evaluates whether save is allowed.
        edtExpireDate.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (edtProductConflict.text.toString().trim()
                        .isNotEmpty() && edtExpireDate.text.toString().trim().isNotEmpty()
                ) {
                    tv_save.setEnabled(true)
                    tv_save.setTextColor(
                        resources.getColor(
                            R.color.colorAccent
                        )
                    )
                } else {
                    tv_save.setEnabled(false)
                    tv_save.setTextColor(resources.getColor(R.color.grey1))
                }
            }
        })

        // Blank or whitespace-only text in either field disables save and greys its label.
        edtProductConflict.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (edtProductConflict.text.toString().trim()
                        .isNotEmpty() && edtExpireDate.text.toString().trim().isNotEmpty()
                ) {
                    tv_save.setEnabled(true)
                    tv_save.setTextColor(
                        resources.getColor(
                            R.color.colorAccent
                        )
                    )
                } else {
                    tv_save.setEnabled(false)
                    tv_save.setTextColor(resources.getColor(R.color.grey1))
                }
            }
            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * Today is both the default and the minimum date, so no past expiry can be picked.
     */
    fun openDatePicker() {
        val calendar = Calendar.getInstance()
        SpinnerDatePickerDialogBuilder().context(this)
            .callback(this)
            .dialogTheme(R.style.MyAlertDialogStyle)
            .spinnerTheme(R.style.NumberPickerStyle)
            .showTitle(true)
            .showDaySpinner(true)
            .defaultDate(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            .minDate(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            .build()
            .show()
    }

    /**
     * The dialog is built once and reused. It is made non-cancelable so the user waits for the
     * view model's response, and it is not shown if the activity is finishing.
     */
    private fun showProgressDialog() {
        if (mProgress == null) {
            mProgress = SpotsDialog.Builder().setContext(this).setTheme(R.style.Custom).build()
        }
        if (mProgress?.isShowing == false && !isFinishing) {
            mProgress?.setCancelable(false)
            mProgress?.show()
        }
    }

    private fun dismissProgressDialog() {
        if (mProgress?.isShowing == true) {
            mProgress?.dismiss()
        }
    }

    /**
     * monthOfYear is zero-based, so 1 is added. For example, month index 2 and day 5 show as 3 and
     * 5 in the field but become 03 and 05 in expiryDate.
     */
    override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {

        var finaldate = "$dayOfMonth/${monthOfYear + 1}/$year"
        expiryDate = "$year-${(monthOfYear + 1).toString().padStart(2, '0')}-${dayOfMonth.toString().padStart(2, '0')}T00:00:00.000Z"

        edtExpireDate.setText(finaldate)

    }
}
