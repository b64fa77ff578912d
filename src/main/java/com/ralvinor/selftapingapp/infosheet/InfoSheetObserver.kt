/*
 * Fills the info sheet screen of an InfoSheetActivity from each InfosheetResponse it observes,
 * then dismisses the activity's progress dialog. The response is stored on the activity first, so
 * later writes through activity.infoSheetResponse, such as the detail-correct flag and the phone
 * numbers, change that same object. Unit labels, hair and eye option lists and actor agencies come
 * from the PreferenceManager held in a Ref, which is read again on every change. The checkbox
 * listener and both RecyclerView adapters are rebuilt on each emission.
 */
package com.ralvinor.selftapingapp.infosheet

import android.view.View
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.helper.PreferenceManager
import com.ralvinor.selftapingapp.infosheet.model.InfosheetResponse
import com.google.android.material.textfield.TextInputEditText
import kotlin.jvm.internal.Ref

/**
 * Binds one info sheet response into views found by id on the given activity. It holds the
 * PreferenceManager through Ref.ObjectRef, so it uses whatever manager the holder points at when
 * onChanged runs, and a null manager throws at the !! reads below.
 */
class InfoSheetObserver(
    val activity: InfoSheetActivity,
    private val mPreferenceManager: Ref.ObjectRef<PreferenceManager?>
) : Observer<InfosheetResponse> {
    /**
     * Views are set in a fixed order, and where two steps write the same view the later one wins,
     * as with tvEyeColor.
     */
    override fun onChanged(infosheetResponse: InfosheetResponse) {
        activity.infoSheetResponse = infosheetResponse
        activity.findViewById<ScrollView>(R.id.scrollView3)
            .visibility = View.VISIBLE
        // The metric branch runs only when the first unit preference reads exactly "m"; the
        // default is the ft string resource, so with no stored preference the imperial branch
        // runs.
        if (mPreferenceManager.element?.getStringPreference("HeightType1", activity.resources.getString(R.string.ft)).equals("m")) {
            val txtHeight =
                (infosheetResponse.auditionInfoSheet?.heightfeet.toString() + "." + infosheetResponse.auditionInfoSheet!!
                    .heightinches!!
                    .toInt()).toFloat()

            // The whole height in centimetres, split into metres and centimetres. For example,
            // 5 ft 8 in is 68 in, round(172.72) = 173 cm, so ["1", "73"].
            val cm = Math.round((infosheetResponse.auditionInfoSheet!!.heightfeet!! * 12
                    + infosheetResponse.auditionInfoSheet!!.heightinches!!) * 2.54).toInt()
            val txtHeight1 = arrayListOf((cm / 100).toString(), (cm % 100).toString())
            // Shows metres, the first unit label, then centimetres cut to the first
            // activity.getCount(...) characters and the second unit label, e.g. "1 m 73 cm" for
            // 173 cm with labels m and cm when the count covers both digits.
            activity.findViewById<TextView>(R.id.tvHeight)
                .setText(
                    txtHeight1[0] + " " + mPreferenceManager.element?.getStringPreference(
                        "HeightType1", activity.resources.getString(R.string.ft)
                    ) + " " + txtHeight1[1].substring(0, activity.getCount(txtHeight1[1])) + " " + mPreferenceManager.element?.getStringPreference(
                        "HeightType2", activity.resources.getString(R.string.`in`)
                    )
                )
        } else {
            // Imperial display takes feet as stored and inches passed through toInt, so a
            // fractional inch value is truncated toward zero before being shown with the two unit
            // labels.
            val heightList: MutableList<String> = ArrayList()
            heightList.add(infosheetResponse.auditionInfoSheet?.heightfeet.toString())
            heightList.add(infosheetResponse.auditionInfoSheet!!
                .heightinches!!
                .toInt().toString())
            activity.findViewById<TextView>(R.id.tvHeight)
                .setText(
                    heightList[0] + " " + mPreferenceManager.element?.getStringPreference(
                        "HeightType1", activity.resources.getString(R.string.ft)
                    ) + " " + heightList[1].toInt().toString() + " " + mPreferenceManager.element?.getStringPreference(
                        "HeightType2", activity.resources.getString(R.string.`in`)
                    )
                )
        }

      // Weight is always labelled in pounds, whatever the height unit preference is.
      activity.findViewById<TextView>(R.id.tvWeight)
            .setText(infosheetResponse.auditionInfoSheet?.weight.toString() + " " + activity.resources.getString(R.string.lbs))
      // The first eye label is looked up in eyeTypes by the eyes value and is empty if the list is
      // missing; the eye loop below may replace it.
      activity.findViewById<TextView>(R.id.tvEyeColor).text = infosheetResponse.auditionInfoSheet?.actorProfileDetailLists?.eyeTypes?.let { it.get(infosheetResponse.auditionInfoSheet?.eyes!!)?.eyeType }
                    ?: ""
        // selectedEyeId is not nullable, so a missing eye list or entry throws
        // NullPointerException at the trailing !!.
        activity.selectedEyeId =
            infosheetResponse.auditionInfoSheet?.actorProfileDetailLists?.eyeTypes?.let { it.get(
                infosheetResponse.auditionInfoSheet?.eyes!!
            )?.id }!!
        // Every matching hair option writes the view and the loop does not stop, so the last match
        // wins; with no match tvHairColor keeps its previous text.
        for (hair in mPreferenceManager.element?.allOptions!!.hairs) {
            if (hair?.code == infosheetResponse.auditionInfoSheet?.hair) {
                activity.findViewById<TextView>(R.id.tvHairColor)
                    .text = hair?.description
            }
        }
        // A matching eye option from the stored options overrides the eyeTypes label set above.
        for (eye in mPreferenceManager.element?.allOptions!!.eyes) {
            if (eye?.code == infosheetResponse.auditionInfoSheet?.eyes) {
                activity.findViewById<TextView>(R.id.tvEyeColor)
                    .text = eye?.description
            }
        }
        activity.findViewById<TextView>(R.id.tvShoes)
            .setText(infosheetResponse.auditionInfoSheet?.shoe)
        // Missing sizes are passed to getClothingSize as empty strings.
        activity.findViewById<TextView>(R.id.tvDress)
            .text = activity.getClothingSize(infosheetResponse.auditionInfoSheet?.dress ?: "")
        activity.findViewById<TextView>(R.id.tvSkirt)
            .text = activity.getClothingSize(infosheetResponse.auditionInfoSheet?.skirt ?: "")
        activity.findViewById<TextView>(R.id.tvPants)
            .text = activity.getClothingSize(infosheetResponse.auditionInfoSheet?.pants ?: "")
        activity.findViewById<EditText>(R.id.tvHomeNo)
            .setText(infosheetResponse.auditionInfoSheet?.homephone ?: "")
        activity.findViewById<EditText>(R.id.tvCellNo)
            .setText(infosheetResponse.auditionInfoSheet?.cellphone ?: "")
        // Only an empty union list clears the field; a null list takes the else branch, where the
        // safe calls also give empty text. Only the first union is shown.
        if (infosheetResponse.auditionInfoSheet?.munion?.size == 0) {
            activity.findViewById<TextView>(R.id.tvUnion).text = ""
        } else {
            activity.findViewById<TextView>(R.id.tvUnion)
                .setText(
                    infosheetResponse.auditionInfoSheet?.munion?.get(
                        0
                    )?.description ?: ""
                )
        }
        activity.findViewById<TextView>(R.id.tvShirt)
            .text = activity.getClothingSize(infosheetResponse.auditionInfoSheet?.shirt ?: "")
        activity.findViewById<TextView>(R.id.tvJackets)
            .text = activity.getClothingSize(infosheetResponse.auditionInfoSheet?.jacket ?: "")
        activity.findViewById<TextView>(R.id.tvBlouse)
            .text = activity.getClothingSize(infosheetResponse.auditionInfoSheet?.blouse ?: "")
        // The checkbox and the save button both follow isDetailCorrect, with null treated as
        // false.
        activity.findViewById<AppCompatCheckBox>(R.id.checkbox)
            .isChecked = infosheetResponse.auditionInfoSheet?.isDetailCorrect?:false
        if (infosheetResponse.auditionInfoSheet?.isDetailCorrect?:false) {
            activity.findViewById<AppCompatButton>(R.id.btnSave).backgroundTintList =
                activity.resources.getColorStateList(R.color.colorAccent)
            activity.findViewById<AppCompatButton>(R.id.btnSave).isClickable = true
            activity.findViewById<AppCompatButton>(R.id.btnSave).isEnabled = true
            activity.infoSheetResponse.auditionInfoSheet?.isDetailCorrect = true
        } else {
            activity.findViewById<AppCompatButton>(R.id.btnSave).backgroundTintList =
                activity.resources.getColorStateList(R.color.greynew)
            activity.findViewById<AppCompatButton>(R.id.btnSave).isEnabled = false
            // A null flag is written back as false, so the model no longer holds null after this
            // step.
            activity.infoSheetResponse.auditionInfoSheet?.isDetailCorrect = false
        }
        // The listener is attached after isChecked is set, so the state taken from the response
        // does not reach the new listener; each call replaces the listener set before.
        activity.findViewById<AppCompatCheckBox>(R.id.checkbox)
            .setOnCheckedChangeListener(SaveButtonCheckedListener(this))
        // Reading the fields right after setText copies their text back into the model, so null
        // phone numbers become empty strings.
        activity.infoSheetResponse.auditionInfoSheet?.homephone = activity.findViewById<EditText>(
            R.id.tvHomeNo
        ).text.toString()
        activity.infoSheetResponse.auditionInfoSheet?.cellphone = activity.findViewById<EditText>(
            R.id.tvCellNo
        ).text.toString()
        // The agency shown comes from the first profile with the same rosterId; with no match,
        // both agency views keep their previous text.
        for (actorAgents in mPreferenceManager.element!!.getActorProfileAll()) {
            if (actorAgents.rosterId == infosheetResponse.auditionInfoSheet!!.rosterId) {
                activity.findViewById<TextView>(R.id.tvAgency)
                    .setText(actorAgents.agency?.agencyName ?: "")
                activity.findViewById<TextView>(R.id.tvAgencyPhone)
                    .setText(actorAgents.agency?.phone ?: "")
                break
            }
        }
        // The casting note row is hidden first and shown again only for a partial conflict.
        activity.rlLeaveNote1.visibility = View.GONE
        // hasConflict 1 means available, 2 partially available with availNotes shown, and 3 not
        // available; null or any other value leaves tvAvaialble as it was.
        if (infosheetResponse.auditionInfoSheet!!.hasConflict != null && infosheetResponse.auditionInfoSheet!!.hasConflict?.toInt() == 1) {
            activity.findViewById<TextView>(R.id.tvAvaialble)
                .setText(activity.resources.getString(R.string.available))
        } else if (infosheetResponse.auditionInfoSheet!!.hasConflict != null && infosheetResponse.auditionInfoSheet!!.hasConflict?.toInt() == 2) {
            activity.findViewById<TextView>(R.id.tvAvaialble)
                .setText(activity.resources.getString(R.string.partial_available))
            activity.findViewById<TextInputEditText>(R.id.edtleavCastingeNote)
                .setText(infosheetResponse.auditionInfoSheet?.availNotes)
            activity.rlLeaveNote1.visibility = View.VISIBLE
        } else if (infosheetResponse.auditionInfoSheet!!.hasConflict != null && infosheetResponse.auditionInfoSheet!!.hasConflict?.toInt() == 3) {
            activity.findViewById<TextView>(R.id.tvAvaialble)
                .setText(activity.resources.getString(R.string.not_available))
        }
        activity.findViewById<TextInputEditText>(R.id.edtOthernotes)
            .setText(infosheetResponse.auditionInfoSheet?.specialrequirements)
        // The "Casting: " prefix is shown even when there is no conflict.
        if (infosheetResponse.castingConflict?.conflict != null) {
            activity.findViewById<TextView>(R.id.tvConflictName)
                .setText("Casting: " + infosheetResponse.castingConflict!!.conflict)
        } else {
            activity.findViewById<TextView>(R.id.tvConflictName)
                .setText("Casting: ")
        }
        // A new adapter over actorConflicts is created on every change.
        val mProductConflictAdapter =
            ProductConflictAdapter(infosheetResponse.actorConflicts, activity!!)

        activity.findViewById<RecyclerView>(R.id.rvConflicts)
            .layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        activity.findViewById<RecyclerView>(R.id.rvConflicts)
            .adapter = mProductConflictAdapter

        // The question label is only ever hidden: a null list, whose size is null, or a non-empty
        // one leaves its visibility unchanged.
        if (infosheetResponse.questionsAnswers?.size == 0) {
            activity.findViewById<TextView>(R.id.tvLabelCustomerQuestion)
                .visibility = View.GONE
        }
            // The adapter is kept on the activity as questionAnswerAdapter, replacing any earlier
            // one.
            activity.questionAnswerAdapter = QuestionAnswerAdapter(activity, infosheetResponse.questionsAnswers)
      activity.findViewById<RecyclerView>(R.id.rvQuestionAnswer).layoutManager = LinearLayoutManager(
            activity,
            RecyclerView.VERTICAL,
            false
        )
      activity.findViewById<RecyclerView>(R.id.rvQuestionAnswer).adapter = activity.questionAnswerAdapter
        // The dialog is dismissed only after every view is filled, so an exception in any step
        // above leaves it showing.
        activity.dismissProgressDialog()
    }
}
