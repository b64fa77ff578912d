/*
 * Shows an audition's details and lets the actor fill in and save an info sheet for it. onCreate
 * builds the height option lists and attaches a listener object to each form row, handing each one
 * this activity. onResume reads the two serializable extras and fills the header from them, asks
 * InfoSheetViewModel for the sheet, and registers the load, save and error observers. The save
 * button copies form text and list answers into infoSheetResponse and passes that same object to
 * the view model. Save needs infoSheetResponse to be assigned first, and nothing in this class
 * assigns it.
 */
package com.ralvinor.selftapingapp.infosheet

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.helper.GlobalApp
import com.ralvinor.selftapingapp.helper.PreferenceManager
import com.ralvinor.selftapingapp.infosheet.model.InfosheetResponse
import com.ralvinor.selftapingapp.infosheet.model.QuestionsItem
import com.ralvinor.selftapingapp.webserviceModel.AuditionDetailResponse
import com.ralvinor.selftapingapp.webserviceModel.AuditionListModelItem
import com.ralvinor.selftapingapp.webserviceModel.Details
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson

import dmax.dialog.SpotsDialog

import okhttp3.ResponseBody
import kotlin.jvm.internal.Ref

class InfoSheetActivity : AppCompatActivity() {
    /**
     * Save edits this object in place and sends it as the request body. Reading it before it has
     * been assigned throws UninitializedPropertyAccessException.
     */
    lateinit var infoSheetResponse: InfosheetResponse
    var mPreferenceManager: PreferenceManager? = null
    /**
     * Built on the first call to showProgressDialog and reused after that, so only one dialog is
     * ever shown or dismissed.
     */
    var mProgress: AlertDialog? = null
    lateinit var questionAnswerAdapter: QuestionAnswerAdapter
    /**
     * These selection holders and the lists below are public so that objects holding this activity
     * can reach them. Nothing in this class reads the selection values.
     */
    var selectedHeightFt: String? = null
    var selectedHeightInch: String? = null
    var selectedWeight: String? = null
    var strSelectedHair: String? = null
    var strSelectedEye: String? = null
    var strSelectedSkirtId: String? = null
    var strSelectedDressId: String? = null
    var strSelectedBlouseId: String? = null
    var strSelectedShirtId: String? = null
    var strSelectedShoesId: String? = null
    var strSelectedJacketId: String? = null
    var strSelectedUnionId: String? = null

    /**
     * Filled only by obtainHeightData, so their contents depend on the unit stored in preferences.
     */
    val mFt: MutableList<String> = ArrayList()
    val mInch: MutableList<String> = ArrayList()
    val weightList: MutableList<String> = ArrayList()
    var hairListMap: MutableList<Details> = ArrayList()
    var selectedHairId = -1
    var eyeListMap: MutableList<Details> = ArrayList()
    var selectedEyeId = -1
    lateinit var rlLeaveNote1: RelativeLayout

    /**
     * Lazy, so the ViewModelProvider lookup runs on first use, once the activity is attached. The
     * provider returns the same view model across configuration changes.
     */
    private val infoSheetViewModel by lazy {
        ViewModelProvider(this)[InfoSheetViewModel::class.java]
    }

    /**
     * Holds the same eight codes that getClothingSize recognises, in ascending size order.
     */
    var dressListMap: MutableList<String> = mutableListOf("XXS", "XS", "S", "M", "L", "XL", "XXL", "XXXL")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_info_sheet)
        rlLeaveNote1 = findViewById<RelativeLayout>(R.id.rlLeaveNote)
        mPreferenceManager = PreferenceManager(this@InfoSheetActivity)
        findViewById<Toolbar>(R.id.toolbar).title = resources.getString(R.string.auditionInfosheet)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }

        // The height lists are filled here, before any listener exists that could show them.
        obtainHeightData()
        onClick()

    }

    private fun onClick() {

        findViewById<LinearLayout>(R.id.llHeight).setOnClickListener(heightClickListener())

        findViewById<LinearLayout>(R.id.llWeight).setOnClickListener(weightClickListener())

        findViewById<AppCompatButton>(R.id.btnSave).setOnClickListener {
            // The copy is used only for its size. The answers are written into
            // infoSheetResponse.questionsAnswers directly.
            val questionListUpdate: ArrayList<QuestionsItem> = arrayListOf()
            infoSheetResponse.questionsAnswers?.let { questionListUpdate.addAll(it) }

            // The four text fields are written only when auditionInfoSheet is non-null. Otherwise
            // the inputs are silently dropped.
            infoSheetResponse.auditionInfoSheet?.homephone = findViewById<EditText>(R.id.tvHomeNo).text.toString()
            infoSheetResponse.auditionInfoSheet?.cellphone = findViewById<EditText>(R.id.tvCellNo).text.toString()
            infoSheetResponse.auditionInfoSheet?.availNotes = findViewById<TextInputEditText>(R.id.edtleavCastingeNote).text.toString()
            infoSheetResponse.auditionInfoSheet?.specialrequirements = findViewById<TextInputEditText>(R.id.edtOthernotes).text.toString()


            // Index i is used both as the adapter position and as the list index, so this relies
            // on the adapter rows following questionsAnswers order.
            for (i in 0 until questionListUpdate.size) {
                // Answers are read back from the bound view holders. Rows without a holder at
                // their adapter position keep their current answer.
                val holder = findViewById<RecyclerView>(R.id.rvQuestionAnswer).findViewHolderForAdapterPosition(i) as? QuestionAnswerAdapter.MViewHolder ?: continue
                val edtAnswer = holder.edtAnswer
                infoSheetResponse.questionsAnswers?.get(i)?.answer = edtAnswer.text.toString()
            }
            // Logs the whole outgoing payload at error level under the tag "json".
            Log.e("json", Gson().toJson(infoSheetResponse))
            // The dialog is closed only by the saveData or errorMessage observers that onResume
            // registers.
            showProgressDialog()
            infoSheetViewModel.saveInfoSheetDataAPI(infoSheetResponse)
        }

        findViewById<LinearLayout>(R.id.llHairColor).setOnClickListener(hairColorClickListener())

        findViewById<LinearLayout>(R.id.llEyeColor).setOnClickListener(eyeColorClickListener())

        findViewById<LinearLayout>(R.id.llDress).setOnClickListener(dressClickListener())

        findViewById<LinearLayout>(R.id.llSkirt).setOnClickListener(skirtClickListener())

        findViewById<LinearLayout>(R.id.llPants).setOnClickListener(pantsClickListener())

        findViewById<LinearLayout>(R.id.llShirt).setOnClickListener(shirtClickListener())

        findViewById<LinearLayout>(R.id.llBlouse).setOnClickListener(blouseClickListener())

        findViewById<LinearLayout>(R.id.llShoes).setOnClickListener(shoesClickListener())

        findViewById<LinearLayout>(R.id.llJackets).setOnClickListener(jacketsClickListener())

        findViewById<LinearLayout>(R.id.llUnion).setOnClickListener(unionClickListener())
    }

    /**
     * Each factory builds a new listener object that holds this activity.
     */
    private fun heightClickListener() = HeightClickListener(this)
    private fun weightClickListener() = WeightClickListener(this)
    private fun hairColorClickListener() = HairClickListener(this)
    private fun eyeColorClickListener() = EyeClickListener(this)
    private fun dressClickListener() = DressClickListener(this)
    private fun skirtClickListener() = SkirtClickListener(this)
    private fun pantsClickListener() = PantsClickListener(this)
    private fun shirtClickListener() = ShirtSizeClickListener(this)
    private fun blouseClickListener() = BlouseClickListener(this)
    private fun shoesClickListener() = ShoesClickListener(this)
    private fun jacketsClickListener() = JacketClickListener(this)
    private fun unionClickListener() = UnionClickListener(this)

    /**
     * The preference manager is wrapped in a Kotlin Ref.ObjectRef holder before being passed to
     * the observer.
     */
    private fun infoSheetObserver(preferenceManager: PreferenceManager?) =
        InfoSheetObserver(this, Ref.ObjectRef<PreferenceManager?>().apply { element = preferenceManager })

    /**
     * openDialog passes the same list for availableList and items, and the same TextView for
     * textView and view.
     */
    private fun availabilityDialog(
        activity: InfoSheetActivity, availableList: List<String>, textView: TextView, context: Context,
        title: Int, items: List<String>, view: TextView, selectedValue: String, themeId: Int
    ) = ConflictDialog(activity, availableList, textView, context, title, items, view, selectedValue, themeId)


    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
        var preferenceManager: PreferenceManager? = PreferenceManager(this@InfoSheetActivity)
        val extras = intent.extras
        // The activity must be started with an AuditionDetailResponse under "auditionmodel". The
        // non-null cast throws when it is missing, so the null check below is only reached with a
        // model present.
        val model = extras?.getSerializable("auditionmodel") as AuditionDetailResponse
        if (extras != null && model != null) {
            findViewById<TextView>(R.id.tvProject).text = model!!.details.projectName
            findViewById<TextView>(R.id.tvCastingDirector).text = model!!.details.castingDirectorName
            findViewById<TextView>(R.id.tvAudition).text = GlobalApp.getDate(
                model!!.details.auditionScheduleDateTime,
                "MMM dd,yyyy"
            )
            findViewById<TextView>(R.id.tvRole).text = model!!.details.roleName
            findViewById<TextView>(R.id.tvLocation).text = model!!.details.location
            // Only the start date is checked for null, and the end date is formatted as given.
            // With a start date the text reads "<start> <to> <end>" in the "MMM dd,yyyy" pattern.
            // Without one the row is hidden.
            if (model!!.breakdown.shootStartDate != null) {
                findViewById<TextView>(R.id.tvShootingDate).text = GlobalApp.getDate(
                    model!!.breakdown.shootStartDate,
                    "MMM dd,yyyy"
                ) + " " + resources.getString(R.string.to) + " " + GlobalApp.getDate(
                    model!!.breakdown.shootEndDate,
                    "MMM dd,yyyy"
                )
            } else {
                findViewById<TextView>(R.id.tvShootingDate).visibility = View.GONE
            }
        }


        if (extras != null) {
            // The same kind of precondition applies here: a missing "model" extra makes this cast
            // throw.
            val infoModel = extras.getSerializable("model") as AuditionListModelItem
            // The info sheet is fetched only when both schedule ids are present. The save and error
            // observers are registered here too, so the progress dialog is only dismissed on this
            // path.
            if (infoModel.scheduleId != null && infoModel.auditionScheduleId != null) {
                showProgressDialog()
                infoSheetViewModel.callInfoSheetAPI(infoModel.auditionScheduleId)
                // The observer is attached only once, even though callInfoSheetAPI runs on every
                // resume.
                if (!infoSheetViewModel.auditionDetail.hasObservers()) infoSheetViewModel.auditionDetail.observe(this, infoSheetObserver(preferenceManager))

                if (!infoSheetViewModel.saveData.hasObservers()) infoSheetViewModel.saveData.observe(this, Observer<ResponseBody> {
                    Toast.makeText(
                        this,
                        resources.getString(R.string.data_saved),
                        Toast.LENGTH_SHORT
                    ).show()
                    dismissProgressDialog()
                })
                if (!infoSheetViewModel.errorMessage.hasObservers()) infoSheetViewModel.errorMessage.observe(this, Observer<String> {
                    dismissProgressDialog()
                    Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
                })

            }

            // A stored actor profile with a gender is required, because !! throws when the profile
            // or its gender is null. Gender 1 hides blouse, dress and skirt, gender 2 hides
            // jackets, and any other value hides nothing.
            val actorProfile = preferenceManager?.getActorProfile()
            if (actorProfile?.gender?.equals(1)!!) {
                //male
                findViewById<LinearLayout>(R.id.llBlouse).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llDress).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llSkirt).visibility = View.GONE
            } else {
                //female
                if (actorProfile?.gender == 2) {
                    findViewById<LinearLayout>(R.id.llJackets).visibility = View.GONE
                }
            }
        }

        // These listeners are set again on each resume, replacing the earlier ones.
        findViewById<LinearLayout>(R.id.llAvailability).setOnClickListener {

            openDialog(findViewById(R.id.tvAvaialble))
        }

        findViewById<TextView>(R.id.tvConflictStatus).setOnClickListener {
            startActivity(Intent(this@InfoSheetActivity, ProductConflictActivty::class.java))
        }


    }


    /**
     * Returns 1 for strings shorter than two characters and 2 otherwise. For example "7" gives 1,
     * "12" gives 2, and "123" also gives 2.
     */
    public fun getCount(a: String): Int {
        if (a.length < 2) {
            return 1
        } else return 2
    }

    /**
     * The three availability labels are offered in this fixed order: available, partial, not
     * available.
     */
    private fun openDialog(textView: TextView) {
        val items: MutableList<String> = ArrayList()
        items.clear()
        items.add(resources.getString(R.string.available))
        items.add(resources.getString(R.string.partial_available))
        items.add(resources.getString(R.string.not_available))

        availabilityDialog(
            this, items, textView, this,
            R.string.availabilty,
            items,
            textView,
            "",
            R.style.Theme_Dialog
        ).show()
    }

    /**
     * Maps a code from dressListMap to its long form, for example "XL" to "xLarge". The match is
     * exact and case-sensitive, so "xl" or any other value returns "".
     */
    public fun getClothingSize(value: String): String {
        if (value == "XXS")
            return "xxSmall"
        else if (value == "XS")
            return "xSmall"
        else if (value == "S")
            return "Small"
        else if (value == "M")
            return "Medium"
        else if (value == "L")
            return "Large"
        else if (value == "XL")
            return "xLarge"
        else if (value == "XXL")
            return "xxLarge"
        else if (value == "XXXL")
            return "xxxLarge"
        else
            return ""
    }

    /**
     * This is the inverse of getClothingSize. Each of the eight long forms round-trips, for
     * example "xxxLarge" gives "XXXL", and anything else returns "".
     */
    public fun getClothingSizeReverse(value: String): String {
        if (value == "xxSmall")
            return "XXS"
        else if (value == "xSmall")
            return "XS"
        else if (value == "Small")
            return "S"
        else if (value == "Medium")
            return "M"
        else if (value == "Large")
            return "L"
        else if (value == "xLarge")
            return "XL"
        else if (value == "xxLarge")
            return "XXL"
        else if (value == "xxxLarge")
            return "XXXL"
        else
            return ""
    }

    /**
     * The dialog is shown only when it isn't already showing and the activity isn't finishing. It
     * is made non-cancelable so the user can't close it while a request is pending.
     */
    private fun showProgressDialog() {
        if (mProgress == null) {
            mProgress = SpotsDialog.Builder().setContext(this)
                .setTheme(R.style.Custom).build()
        }

        if (mProgress!!.isShowing==false && !this@InfoSheetActivity.isFinishing) {
            if (mProgress != null)
                mProgress!!.setCancelable(false)
            if (mProgress != null)
                mProgress!!.show()
        }
    }

    /**
     * Does nothing if the dialog was never created or isn't showing, so the error and save
     * observers can both call it.
     */
    fun dismissProgressDialog() {
        if (mProgress != null) {
            if (mProgress!!.isShowing) {
                if (mProgress != null)
                    mProgress!!.dismiss()
            }
        }
    }

    /**
     * The unit stored under "HeightType1" controls the list sizes and is also the label suffix.
     * "ft" gives mFt "0 ft".."9 ft" (10 entries) and mInch 0..12 (13 entries). "m" gives mFt 0..2
     * (3 entries) and mInch 0..100 (101 entries). Any other unit falls back to the ft sizes.
     */
    private fun obtainHeightData() {
        // Clearing first means a repeated call rebuilds the lists instead of appending duplicates.
        mFt.clear()
        mInch.clear()
        for (actFoot in 0..9) {
            // The stored value is compared with the literal "ft", while the default comes from a
            // string resource. If the default is used, the resulting branch depends on that
            // resource's text.
            if (mPreferenceManager?.getStringPreference("HeightType1", resources.getString(R.string.ft)).equals("ft")) {
                mFt.add(actFoot.toString() + " " + mPreferenceManager?.getStringPreference("HeightType1", resources.getString(R.string.ft)))
            } else {
                if (mPreferenceManager?.getStringPreference("HeightType1", resources.getString(R.string.ft)).equals("m")) {
                    if (actFoot < 3) {
                        mFt.add(actFoot.toString() + " " + mPreferenceManager?.getStringPreference("HeightType1", resources.getString(R.string.ft)))
                    }
                } else {
                    mFt.add(actFoot.toString() + " " + mPreferenceManager?.getStringPreference("HeightType1", resources.getString(R.string.ft)))
                }
            }
        }

        // The second list's unit label always comes from "HeightType2", whichever branch sets the
        // count.
        if (mPreferenceManager?.getStringPreference("HeightType1", resources.getString(R.string.ft)).equals("ft")) {
            for (inch in 0..12) {
                mInch.add(inch.toString() + " " + mPreferenceManager?.getStringPreference("HeightType2", resources.getString(R.string.`in`)))
            }
        } else {
            if (mPreferenceManager?.getStringPreference("HeightType1", resources.getString(R.string.ft)).equals("m")) {
                for (inch in 0..100) {
                    mInch.add(inch.toString() + " " + mPreferenceManager?.getStringPreference("HeightType2", resources.getString(R.string.`in`)))
                }
            } else {
                for (inch in 0..12) {
                    mInch.add(inch.toString() + " " + mPreferenceManager?.getStringPreference("HeightType2", resources.getString(R.string.`in`)))
                }
            }
        }

    }
}
