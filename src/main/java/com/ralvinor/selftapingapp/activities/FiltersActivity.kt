/*
 * Lets the user edit a set of job search filters (sort order, union status, role gender, age
 * range, location, role types, project subtypes, and unpaid and unverified switches), shows a live
 * count of matching jobs, and hands the chosen filters back to the screen that opened it. On
 * creation it builds the controls, then copies the caller's current filters from intent extras
 * into its fields and labels. Each control changes a field and calls loadData, which queries
 * GetJobsWebservice with every field. The success callback stores the returned JobsModel and
 * re-enables the Apply button. Apply returns the fields and that model only if a query has
 * succeeded.
 */
package com.ralvinor.selftapingapp.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.customdialog.GenericDialog
import com.ralvinor.selftapingapp.customdialog.GenericDialogTwoColumn
import com.ralvinor.selftapingapp.extention.splitString
import com.ralvinor.selftapingapp.helper.GlobalApp
import com.ralvinor.selftapingapp.helper.PreferenceManager
import com.ralvinor.selftapingapp.helper.Utility
import com.ralvinor.selftapingapp.model.JobsModel
import com.ralvinor.selftapingapp.webservice.GetJobsWebservice
import com.ralvinor.selftapingapp.webserviceModel.Details
import com.ralvinor.selftapingapp.webserviceModel.GetAllOptionsResponse
import com.ralvinor.selftapingapp.webserviceModel.ResponseError
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_filters.*

import java.util.ArrayList
import java.util.Collections
import java.util.Objects

/**
 * Acts as the click listener for most controls and as the callback target of GetJobsWebservice, so
 * every filter change and every query result comes back through this one object.
 */
class FiltersActivity : AppCompatActivity(), View.OnClickListener, GetJobsWebservice.GetJobsCallBack {
    /**
     * Code of the gender picked in the dialog; -1 until a description in the list matches the
     * selection.
     */
    private var selectedGenderId = -1
    private var genderListMap: MutableList<Details> = ArrayList()
    private var sortTypeListMap: MutableList<String> = java.util.ArrayList()
    private var unionListMap: MutableList<String> = java.util.ArrayList()
    private var strSelectedGender: String = ""
    /**
     * Backend sort key, either "ModifyDate" or "DeadlineDate" when set from the sort dialog;
     * getIntentData overwrites this default and can leave it null if the extra is missing.
     */
    private var strSortBy: String? = "ModifyDate"
    private var strUnion: String? = null
    private var strGender: String? = null
    /**
     * Project subtypes sent to the service, holding the values 0, 2 and 3; an empty list means
     * All. The intent can make it null, and setData then replaces it with a new list.
     */
    private var strJobSubTypeIds: MutableList<Int>? = java.util.ArrayList()
    private var roleTypeIds: MutableList<Int>? = java.util.ArrayList()
    /**
     * Comma-separated role type names used only as the label text; roleTypeIds carries the
     * matching ids that are actually queried.
     */
    var roleTypeData: String? = null
    /**
     * Age bounds kept as decimal strings; both stay null when no age filter applies.
     */
    private var startAge: String? = null
    private var endAge: String? = null
    private var cityIds: String? = null
    private var cityName: String? = null
    private var strUnpaidJobs: Boolean = false
    private var strUnverifiedJobs: Boolean = false
    /**
     * Last successful query result; Apply returns a result only when this is non-null.
     */
    private var jobsModel: JobsModel? = null
    private var getAllOptionsResponse: GetAllOptionsResponse? = null
    /**
     * Age choices "0" through "98", 99 entries, so a list index equals the age it shows.
     */
    private val mAgeRange: MutableList<String> = java.util.ArrayList()
    private lateinit var mPreferenceManager: PreferenceManager
    private lateinit var getJobsWebservice: GetJobsWebservice
    private var openJobArrayList: MutableList<JobsModel.OpenJob> = ArrayList()

    /**
     * Time of the last accepted gender click, compared with SystemClock.elapsedRealtime so
     * wall-clock changes do not affect it.
     */
    private var mLastClickTime: Long = 0

    /**
     * The order here matters: the options must be read from preferences before prepareLayout
     * dereferences them with !!, and getIntentData runs after prepareLayout so the labels from the
     * caller's filters replace the defaults prepareLayout sets.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filters)
        setupToolbar()
        mPreferenceManager = PreferenceManager(this)
        getAllOptionsResponse = mPreferenceManager.allOptions
        getJobsWebservice = GetJobsWebservice(this, this)
        prepareLayout()
        getIntentData()

    }

    /**
     * Reads each filter under the same key that the Apply branch of onClick writes, so a caller
     * can pass back the previous result and reopen the screen with those filters.
     */
    private fun getIntentData() {
        strSortBy = intent.getStringExtra("strSortBy")
        strUnion = intent.getStringExtra("strUnion")
        strJobSubTypeIds = intent.getIntegerArrayListExtra("jobSubTypeIds")
        roleTypeIds = intent.getIntegerArrayListExtra("roleTypeIds")
        roleTypeData = intent.getStringExtra("roleTypeData")
        strGender = intent.getStringExtra("strGender")
        startAge = intent.getStringExtra("startAge")
        endAge = intent.getStringExtra("endAge")
        cityIds = intent.getStringExtra("cityIds")
        cityName = intent.getStringExtra("cityName")
        strUnpaidJobs = intent.getBooleanExtra("strUnpaidJobs", false)
        strUnverifiedJobs = intent.getBooleanExtra("strUnverifiedJobs", false)
        setData()
    }

    /**
     * Turns the current field values into label text and chip selection without starting a query;
     * the reset action calls it too.
     */
    private fun setData() {

        if (strSortBy != null) {
            // Any value other than "ModifyDate" shows the expired label, including a sort key that
            // the dialog never produces.
            tvSortType.text = if (strSortBy == "ModifyDate") getString(R.string.newest) else getString(
                R.string.expired
            )
        }

        if (strGender != null) {
            // Only the gender codes 2, 3 and 6 have their own labels; any other code shows All.
            tvRoleGender.text = when (strGender) {
                "2" -> getString(R.string.male)
                "3" -> getString(R.string.female)
                "6" -> getString(R.string.non_binary)
                else -> getString(R.string.all)
            }
        } else {
            tvRoleGender.text = getString(R.string.all)
        }

        if (strUnion != null) {
            tvUnionFilters.text = when (strUnion) {
                "1" -> getString(R.string.union)
                "2" -> getString(R.string.non_union)
                else -> getString(R.string.all)
            }
        } else {
            tvUnionFilters.text = getString(R.string.all)
        }

        if (!cityName.isNullOrEmpty()) {
            tvLocation.text = cityName
        } else {
            // Clears the id when there is no name, so a city id is never sent without a visible
            // location label.
            cityIds = null
            tvLocation.text = getString(R.string.all)
        }

        switchUnpaidJobs.isChecked = strUnpaidJobs
        switchUnverifiedJobs.isChecked = strUnverifiedJobs

        // The age label is "start-end", for example "18-30"; with no bounds it shows the full 0-98
        // range that mAgeRange offers.
        if (startAge != null && endAge != null) {
            tvRoleAge.text = "${startAge}-${endAge}"
        } else {
            tvRoleAge.text = "0-98"
        }

        if (!roleTypeData.isNullOrEmpty()) {
            tvRoleType.text = roleTypeData
        } else {
            tvRoleType.text = getString(R.string.all)
        }
        if (!strJobSubTypeIds.isNullOrEmpty()) {
            // Three entries means all of 0, 2 and 3 are present, because the chip handlers never
            // add a value twice, so the screen shows All instead of three chips.
            if (strJobSubTypeIds?.size == 3) {
                tvAll.isSelected = true
                tvFtv.isSelected = false
                tvCommercial.isSelected = false
                tvTheatre.isSelected = false
            } else {
                // Only marks chips as selected and never clears them, which relies on every chip
                // starting unselected except All.
                strJobSubTypeIds?.forEach { strJobSubType ->
                    when (strJobSubType) {
                        0 -> {
                            tvFtv.isSelected = true
                        }
                        2 -> {
                            tvCommercial.isSelected = true
                        }
                        3 -> {
                            tvTheatre.isSelected = true
                        }
                    }
                }
            }
        } else {
            strJobSubTypeIds = ArrayList()
            tvAll.isSelected = true
            tvFtv.isSelected = false
            tvCommercial.isSelected = false
            tvTheatre.isSelected = false
        }

    }

    /**
     * Builds the static parts of the screen: age choices, gender label, dialog option lists,
     * placeholder swap and click listeners.
     */
    private fun prepareLayout() {
        toolbar.title = getString(R.string.str_filter)

        // Must run before any age dialog opens, because that dialog indexes into mAgeRange.
        obtainAgeRangeData()

        //select role gender
        getAllOptionsResponse!!.genders.sort()
        // Sorts the shared genders list in place and then binary searches it. The search only
        // works because the list was sorted first, and it finds the entry that the list's ordering
        // treats as equal to a Details with code 1.
        val position: Int =
            Collections.binarySearch(getAllOptionsResponse!!.genders, Details(1, null, null))

        if (position >= 0) {
            tvRoleGender.text = getAllOptionsResponse!!.genders[position].description
        }

        // The order of these strings fixes the dialog indices; the sort and union handlers compare
        // the chosen text, not the index, to pick the backend value.
        sortTypeListMap.add(getString(R.string.newest))
        sortTypeListMap.add(getString(R.string.expired))
        unionListMap.add(getString(R.string.all))
        unionListMap.add(getString(R.string.union))
        unionListMap.add(getString(R.string.non_union))

        // Shows the shimmer placeholders for 500 ms, then swaps in the real sections.
        Handler().postDelayed({
            shimmerSortOptions.visibility = View.GONE
            shimmerUnionFilters.visibility = View.GONE
            shimmerRoleFilters.visibility = View.GONE
            shimmerProduction.visibility = View.GONE
            shimmerProjectType.visibility = View.GONE

            llSortOptions.visibility = View.VISIBLE
            llRoleFilters.visibility = View.VISIBLE
            llUnionFilters.visibility = View.VISIBLE
            llProduction.visibility = View.VISIBLE
            llProjectTypes.visibility = View.VISIBLE

        }, 500)
        tvSortType.setOnClickListener(this)
        tvAll.setOnClickListener(this)
        tvFtv.setOnClickListener(this)
        tvCommercial.setOnClickListener(this)
        tvTheatre.setOnClickListener(this)
        tvRoleGender.setOnClickListener(this)
        tvRoleAge.setOnClickListener(this)
        ivGender.setOnClickListener(this)
        ivRoleAge.setOnClickListener(this)
        tvUnionFilters.setOnClickListener(this)
        tvLocation.setOnClickListener(this)
        btnApplyFilter.setOnClickListener(this)
        tvRoleType.setOnClickListener(this)
        // The switches bypass onClick and trigger a query directly. loadData reads their checked
        // state, so the field values strUnpaidJobs and strUnverifiedJobs are not what gets sent.
        switchUnpaidJobs.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                isReset = false
                loadData()
            }

        })
        switchUnverifiedJobs.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                isReset = false
                loadData()
            }

        })

    }

    /**
     * Wires the toolbar: back navigation, plus a Reset caption placed in the save item's action
     * view.
     */
    private fun setupToolbar() {
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        toolbar.inflateMenu(R.menu.menu_save)
        val saveItem: MenuItem = toolbar.menu.findItem(R.id.item_save)
        val tvReset: TextView = saveItem.actionView.findViewById(R.id.tvCaption)
        tvReset.setText(R.string.reset)
        // Reset puts every filter field back to its empty state, selects All, marks the change as
        // a reset, then refreshes the labels through setData before querying again.
        tvReset.setOnClickListener { view ->
            strSortBy = getString(R.string.str_modify)
            strUnion = null
            strGender = null
            startAge = null
            endAge = null
            cityIds = null
            cityName = null
            strUnpaidJobs = false
            strUnverifiedJobs = false
            strJobSubTypeIds?.clear()
            roleTypeIds?.clear()
            roleTypeData = null
            tvAll.isSelected = true
            tvFtv.isSelected = false
            tvCommercial.isSelected = false
            tvTheatre.isSelected = false
            isReset = true
            setData()
            loadData()
        }
    }

    /**
     * Every branch that changes a filter sets isReset to false and calls loadData, so the button
     * count always follows the latest selection.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            // All clears the subtype list, so the query runs with no subtype limit; the All chip's
            // own selected state is toggled, not forced on.
            R.id.tvAll -> {
                tvAll.isSelected = !tvAll.isSelected
                tvFtv.isSelected = false
                tvCommercial.isSelected = false
                tvTheatre.isSelected = false
                strJobSubTypeIds?.clear()
                isReset = false
                loadData()
            }
            R.id.tvFtv -> {
                // The chip's selected state is the source of truth: the value 0 is added when the
                // chip turns on and removed when it turns off, with a contains check so the list
                // never holds a duplicate.
                tvFtv.isSelected = !tvFtv.isSelected
                if (tvFtv.isSelected) {
                    if (strJobSubTypeIds?.contains(0) == false) {
                        strJobSubTypeIds?.add(0)
                    }
                } else {
                    if (strJobSubTypeIds?.contains(0) == true) {
                        strJobSubTypeIds?.remove(0)
                    }
                }
                val gson = Gson()
                println("tvFtv.onClick : ${gson.toJson(strJobSubTypeIds)}")
                // Falls back to All when the last subtype chip is turned off, and clears All
                // whenever a specific subtype is on.
                if (!tvFtv.isSelected && !tvCommercial.isSelected && !tvTheatre.isSelected) {
                    tvAll.isSelected = true
                }
                if (tvFtv.isSelected) {
                    tvAll.isSelected = false
                }
                isReset = false
                loadData()
            }
            R.id.tvCommercial -> {
                // Same pattern as the first subtype chip but for the value 2. Here the All
                // fallback is applied before the list changes, which gives the same result because
                // neither step reads the other.
                tvCommercial.isSelected = !tvCommercial.isSelected
                if (!tvFtv.isSelected && !tvCommercial.isSelected && !tvTheatre.isSelected) {
                    tvAll.isSelected = true
                }
                if (tvCommercial.isSelected) {
                    tvAll.isSelected = false
                }
                if (tvCommercial.isSelected) {
                    if (strJobSubTypeIds?.contains(2) == false) {
                        strJobSubTypeIds?.add(2)
                    }
                } else {
                    if (strJobSubTypeIds?.contains(2) == true) {
                        strJobSubTypeIds?.remove(2)
                    }
                }
                val gson = Gson()
                println("tvFtv.onClick : ${gson.toJson(strJobSubTypeIds)}")
                isReset = false
                loadData()
            }
            R.id.tvTheatre -> {
                // Same pattern for the value 3.
                tvTheatre.isSelected = !tvTheatre.isSelected
                if (!tvFtv.isSelected && !tvCommercial.isSelected && !tvTheatre.isSelected) {
                    tvAll.isSelected = true
                }
                if (tvTheatre.isSelected) {
                    tvAll.isSelected = false
                }
                if (tvTheatre.isSelected) {
                    if (strJobSubTypeIds?.contains(3) == false) {
                        strJobSubTypeIds?.add(3)
                    }
                } else {
                    if (strJobSubTypeIds?.contains(3) == true) {
                        strJobSubTypeIds?.remove(3)
                    }
                }
                val gson = Gson()
                println("tvFtv.onClick : ${gson.toJson(strJobSubTypeIds)}")
                isReset = false
                loadData()

            }
            R.id.tvSortType -> {
                // Single-choice dialog preset with the current label; on submit the chosen text is
                // mapped back to a backend sort key.
                object : GenericDialog(
                    this,
                    R.string.sort_by,
                    sortTypeListMap,
                    tvSortType,
                    tvSortType.text.toString().trim(),
                    R.style.Theme_Dialog
                ) {
                    override fun onSubmitClick(
                        index: Int,
                        isValueChange: Boolean,
                        textView: TextView
                    ) {
                        textView.text = sortTypeListMap[index]
                        strSortBy = if (sortTypeListMap[index] == getString(R.string.newest)) {
                            "ModifyDate"
                        } else {
                            "DeadlineDate"
                        }
                        isReset = false
                        loadData()
                        dismiss()
                    }
                }.show()
            }
            R.id.tvRoleType -> {
                // Sends the current role type ids so the list screen can preselect them; the
                // answer arrives in onActivityResult under request code 643.
                val intent = Intent(this, RoleTypeListActivity::class.java)
                intent.putIntegerArrayListExtra(
                    "roleTypeIds", roleTypeIds as java.util.ArrayList<Int>?
                )
                startActivityForResult(intent, 643)
            }
            R.id.tvRoleAge -> {
                val oldAge = tvRoleAge.text.toString().trim()
                // The current label, such as "18-30", is split on the dash, and its two parts
                // become the dialog's initial start and end choices.
                val splittedList = splitString(oldAge, oldAge, "-")
                object : GenericDialogTwoColumn(
                    this,
                    R.string.age_range,
                    mAgeRange,
                    mAgeRange,
                    tvRoleAge,
                    splittedList[0],
                    splittedList[1],
                    R.style.Theme_Dialog
                ) {
                    override fun onSubmitClick(
                        feetIndex: Int,
                        inchIndex: Int,
                        textView: TextView
                    ) {
                        // The two column indices select the start and end ages from the same list.
                        // A start of "0" clears both bounds whatever the end is: choosing 0 and 40
                        // shows "0-40" but sends no age filter, while 18 and 30 sends "18" and
                        // "30".
                        textView.text = "${mAgeRange[feetIndex]}-${mAgeRange[inchIndex]}"
                        if (mAgeRange[feetIndex] == "0") {
                            startAge = null
                            endAge = null
                        } else {
                            startAge = mAgeRange[feetIndex]
                            endAge = mAgeRange[inchIndex]
                        }
                        isReset = false
                        loadData()
                        dismiss()
                    }
                }.show()
            }

            R.id.tvRoleGender,
            R.id.ivGender -> {
                // Any exception thrown while building or showing the gender dialog is caught here
                // and only printed, so the screen stays open.
                try {
                    // mis-clicking prevention, using threshold of 2000 ms
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                        return
                    }
                    mLastClickTime = SystemClock.elapsedRealtime()
                    genderListMap.clear()
                    // Reloads the genders from preferences on each open and shows their
                    // descriptions in the same order, so a dialog index also indexes
                    // genderListMap.
                    genderListMap = mPreferenceManager.allOptions!!.genders
                    val genderList: MutableList<String> = java.util.ArrayList()
                    for (details in genderListMap) {
                        genderList.add(details.description)
                    }
                    object : GenericDialog(
                        this,
                        R.string.gender_,
                        genderList,
                        tvRoleGender,
                        tvRoleGender.text.toString().trim(),
                        R.style.Theme_Dialog
                    ) {
                        override fun onSubmitClick(
                            index: Int,
                            isValueChange: Boolean,
                            textView: TextView
                        ) {
                            strSelectedGender = genderList[index]
                            // The chosen description is matched back to its code; if nothing
                            // matches, selectedGenderId keeps its previous value.
                            for (details in genderListMap) {
                                if (strSelectedGender == details.description) {
                                    selectedGenderId = details.code
                                    break
                                }
                            }
                            textView.text = strSelectedGender
                            // A description equal to "ALL", ignoring case, sends no gender filter;
                            // any other choice sends its code as a string.
                            strGender = if (!strSelectedGender.equals("ALL", ignoreCase = true)) {
                                selectedGenderId.toString()
                            } else {
                                null
                            }
                            isReset = false
                            loadData()
                            dismiss()
                        }
                    }.show()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }

            }

            R.id.tvUnionFilters -> {
                object : GenericDialog(
                    this,
                    R.string.union,
                    unionListMap,
                    tvUnionFilters,
                    tvUnionFilters.text.toString().trim(),
                    R.style.Theme_Dialog
                ) {
                    override fun onSubmitClick(
                        index: Int,
                        isValueChange: Boolean,
                        textView: TextView
                    ) {
                        textView.text = unionListMap[index]
                        // Union maps to "1", non-union to "2", and All to null, matching the codes
                        // setData turns back into labels.
                        strUnion =
                            if (unionListMap[index] == getString(R.string.union)) {
                                "1"
                            } else if (unionListMap[index] == getString(R.string.non_union)) {
                                "2"
                            } else {
                                null
                            }
                        isReset = false
                        loadData()
                        dismiss()
                    }
                }.show()
            }

            R.id.tvLocation -> {
                // Picks a city on another screen; the result arrives in onActivityResult under
                // request code 100.
                startActivityForResult(
                    Intent(this, CountryListActivity::class.java),
                    100
                )
            }

            // Without a successful query the screen just finishes with no result set. Otherwise
            // the extras use the keys getIntentData reads, and the switch values come from the
            // views rather than the fields.
            R.id.btnApplyFilter -> {
                if (null != jobsModel) {
                    val intent = Intent()
                    intent.putExtra("result", jobsModel)
                    intent.putExtra("strSortBy", strSortBy)
                    intent.putExtra("strUnion", strUnion)
                    intent.putExtra("strGender", strGender)
                    intent.putExtra("strUnpaidJobs", switchUnpaidJobs.isChecked)
                    intent.putExtra("strUnverifiedJobs", switchUnverifiedJobs.isChecked)
                    intent.putIntegerArrayListExtra(
                        "jobSubTypeIds", strJobSubTypeIds as java.util.ArrayList<Int>?
                    )
                    intent.putIntegerArrayListExtra(
                        "roleTypeIds", roleTypeIds as java.util.ArrayList<Int>?
                    )
                    intent.putExtra("roleTypeData", roleTypeData)
                    intent.putExtra("startAge", startAge)
                    intent.putExtra("endAge", endAge)
                    intent.putExtra("cityIds", cityIds)
                    intent.putExtra("cityName", cityName)
                    setResult(Activity.RESULT_OK, intent)
                }
                finish()
            }
        }
    }

    /**
     * Refills the age choices with "0" to "98"; clearing first keeps a second call from
     * duplicating entries.
     */
    private fun obtainAgeRangeData() {
        mAgeRange.clear()
        for (i in 0..98) {
            mAgeRange.add("$i")
        }
    }

    /**
     * Replaces the cached open jobs with this response, puts the total count into the button label
     * and re-enables it. This is the only path that enables Apply after loadData disables it.
     */
    override fun onGetJobsSuccess(allOptionsResponse: JobsModel) {
        openJobArrayList.clear()
        allOptionsResponse.openJobs?.let { openJobArrayList.addAll(it) }
        btnApplyFilter.isEnabled = true
        btnApplyFilter.text =
            getString(R.string.see_d_jobs, allOptionsResponse.totalCount)
        jobsModel = allOptionsResponse
    }

    /**
     * The message is forced non-null; Apply remains disabled with its loading text until a later
     * query succeeds.
     */
    override fun onGetJobsFailure(message: String?) {
        Snackbar.make(tvAll, message!!, Snackbar.LENGTH_SHORT).show()
    }

    override fun onGetJobsError(responseError: ResponseError?) {
        // An empty error message falls back to the generic data error text.
        val errorMessage = Utility.getErrorMessage(responseError)
        Snackbar.make(
            Objects.requireNonNull(tvAll),
            if (errorMessage == "") getString(R.string.data_error) else errorMessage,
            Snackbar.LENGTH_SHORT
        ).show()
    }

    /**
     * Disables Apply and shows the loading text until onGetJobsSuccess runs. The same filter
     * fields are sent for each language, and only the locale string changes with
     * GlobalApp.selectedLanguage: 1 gives "en", 2 gives "es-ES", and any other value gives
     * "fr-CA".
     */
    fun loadData() {
        btnApplyFilter.text = getString(R.string.loading)
        btnApplyFilter.isEnabled = false
        if (Utility.isNetworkAvailable(this)) {
            if (GlobalApp.selectedLanguage == 1) {
                getJobsWebservice.getAllJobs(
                    "en",
                    strJobSubTypeIds,
                    roleTypeIds,
                    strSortBy,
                    strUnion,
                    strGender,
                    switchUnpaidJobs.isChecked,
                    switchUnverifiedJobs.isChecked,
                    startAge,
                    endAge,
                    cityIds
                )
            } else if (GlobalApp.selectedLanguage == 2) {
                getJobsWebservice.getAllJobs(
                    "es-ES",
                    strJobSubTypeIds,
                    roleTypeIds,
                    strSortBy,
                    strUnion,
                    strGender,
                    switchUnpaidJobs.isChecked,
                    switchUnverifiedJobs.isChecked,
                    startAge,
                    endAge,
                    cityIds
                )
            } else {
                getJobsWebservice.getAllJobs(
                    "fr-CA",
                    strJobSubTypeIds,
                    roleTypeIds,
                    strSortBy,
                    strUnion,
                    strGender,
                    switchUnpaidJobs.isChecked,
                    switchUnverifiedJobs.isChecked,
                    startAge,
                    endAge,
                    cityIds
                )
            }
        } else {
            // When offline no request is made, so the button stays disabled until a later change
            // succeeds; any exception from showing the snackbar is ignored.
            try {
                Snackbar.make(tvAll, getString(R.string.check_internet), Snackbar.LENGTH_SHORT)
                    .show()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Handles the two child screens by request code; a result other than RESULT_OK leaves the
     * filters as they were.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // The city arrives as a serialized Cities object, and its numeric id is stored as a
            // string to match how cityIds is sent.
            val countries = data?.getSerializableExtra("result") as GetAllOptionsResponse.Cities
            tvLocation.text = countries.name
            cityIds = countries.id.toString()
            cityName = countries.name
            loadData()
        } else if (requestCode == 643 && resultCode == Activity.RESULT_OK) {
            // Replaces both the ids and the label text with the values returned by the role type
            // screen.
            roleTypeIds = data?.getIntegerArrayListExtra("roleTypeIds")
            roleTypeData = data?.getStringExtra("roleTypeData")
            // Drops the first comma anywhere in the text, so ",Lead,Support" becomes
            // "Lead,Support".
            roleTypeData = roleTypeData?.replaceFirst(",", "", true)
            if (!roleTypeData.isNullOrEmpty()) {
                tvRoleType.text = roleTypeData
            } else {
                // Uses a literal "All" here, while setData uses the All string resource.
                tvRoleType.text = "All"
            }
            System.out.println("FiltersActivity.onActivityResult : ${roleTypeIds?.size}")
            loadData()
        }
    }

    /**
     * Holds isReset, which lives in the companion object and is therefore shared by every instance
     * of this activity.
     */
    companion object {
        /**
         * True right after the Reset caption is tapped, and set back to false by every other
         * filter change before it queries.
         */
        var isReset = false
    }

}
