/*
 * Shows the details of one job, passed in as a serialized JobDetailsModel, on a screen with an
 * expiry banner, an unverified-poster notice, two alternative detail layouts and a list.
 * newInstance stores the model in the fragment arguments. onCreateView inflates the data-binding
 * layout, and then onViewCreated reads the model back, so the binding exists before populateData
 * fills the views. populateData first settles the banners from the deadline and the poster's
 * verification. It then fills either the commercial layout or the TV layout depending on
 * jobSubTypeId, hiding rows whose fields are null or empty, and finally binds the spots list to
 * the RecyclerView.
 */
package com.ralvinor.selftapingapp.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.adpter.JobsSubtypeListAdapter
import com.ralvinor.selftapingapp.databinding.FragmentBreakdownBinding
import com.ralvinor.selftapingapp.extention.gone
import com.ralvinor.selftapingapp.extention.visiable
import com.ralvinor.selftapingapp.helper.Info
import com.ralvinor.selftapingapp.helper.Utility
import com.ralvinor.selftapingapp.model.JobDetailsModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Keeps four pieces of state: the binding, the model read from arguments, the list adapter and a
 * timestamp taken at construction. Everything on screen is set once per view creation by
 * populateData.
 */
class BreakdownFragment : Fragment() {

    /**
     * Set in onCreateView. populateData reaches the nested llTvBreakdown and llCommercialBreakdown
     * containers through it, so populateData must only run after inflation.
     */
    private lateinit var binding: FragmentBreakdownBinding
    /**
     * Read from the arguments in onViewCreated before populateData runs, and every read in
     * populateData assumes it is already set.
     */
    private lateinit var jobDetails: JobDetailsModel
    private lateinit var subTypeAdapter: JobsSubtypeListAdapter

    /**
     * Current time as text in the same pattern that populateData passes to Utility.isDateExpired,
     * so this format and that pattern string must stay in step.
     */
    private val formattedDate: String


    /**
     * Runs when the object is constructed, so the expiry check compares against the moment this
     * fragment object was made, not when its view is shown. A fragment instance recreated by the
     * system gets a fresh value. HH gives a zero-padded 24-hour hour, so 2 pm is written as 14.
     */
    init {
        val calendar = Calendar.getInstance()
        val currentLocalTime = calendar.time
        println("Current time => $currentLocalTime")
        val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        formattedDate = date.format(currentLocalTime)
    }

    companion object {
        /**
         * Builds the fragment with the model stored under the key model, which onViewCreated reads
         * back, so renaming one key means renaming both. Keeping it in arguments lets the model
         * survive the system recreating the fragment.
         */
        @JvmStatic
        fun newInstance(
            jobDetails: JobDetailsModel
        ) =
            BreakdownFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("model", jobDetails)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_breakdown,
            container, false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the arguments or the model entry are missing, casting null to the non-null type
        // throws here, so this fragment has to be created through newInstance.
        jobDetails = arguments?.getSerializable("model") as JobDetailsModel
        populateData()
        setListeners()
    }

    /**
     * Fills the whole screen in four stages: the expiry banner, the unverified-poster notice, one
     * of the two detail layouts, then the spots list. Visibility is only ever changed through
     * visiable and gone, so any row not touched keeps whatever visibility the layout gives it.
     */
    private fun populateData() {
        // With no deadline this block is skipped entirely, and llExpired keeps its layout default,
        // which then decides the next block.
        if (!jobDetails.deadlineDate.isNullOrEmpty()) {
            // Compares the construction timestamp with the deadline under one pattern. When this
            // reports true, the deadline is parsed with Info.DateFormat, reformatted with
            // Info.displayPostedDateFormat and placed into the expired_on_s string.
            if (Utility.isDateExpired(
                    "yyyy-MM-dd'T'HH:mm:ss", formattedDate, jobDetails.deadlineDate
                )
            ) {
                visiable(requireView().findViewById(R.id.llExpired))
                visiable(requireView().findViewById(R.id.llMain))
                requireView().findViewById<TextView>(R.id.tvExpired).text =
                    context?.getString(R.string.expired_on_s)!!.format(
                        Info.displayPostedDateFormat.format(Info.DateFormat.parse(jobDetails.deadlineDate))
                    )
            } else {
                // A deadline not yet reached passes both llMain and llExpired to gone, and the
                // next block may then pass llMain to visiable again.
                gone(requireView().findViewById(R.id.llMain))
                gone(requireView().findViewById(R.id.llExpired))
            }
        }
        // Reads back the visibility just set, so the order of these two blocks matters. Trace:
        // with an expired deadline, llExpired and llMain were passed to visiable above, this
        // branch then passes llMain to gone, and llUnverifiedPoster goes to gone as well. Whenever
        // llExpired is visible here, the unverified notice is hidden.
        if (requireView().findViewById<LinearLayout>(R.id.llExpired).visibility == View.VISIBLE) {
            gone(requireView().findViewById(R.id.llMain))
            gone(requireView().findViewById(R.id.llUnverifiedPoster))
        } else {
            // Compared with true, so a null isVerified counts as unverified and shows llMain
            // together with llUnverifiedPoster.
            if (jobDetails.directorInfo.isVerified == true) {
                gone(requireView().findViewById(R.id.llUnverifiedPoster))
                gone(requireView().findViewById(R.id.llMain))
            } else {
                visiable(requireView().findViewById(R.id.llMain))
                visiable(requireView().findViewById(R.id.llUnverifiedPoster))
            }
        }

        // Sub type 2 is shown with the commercial layout, every other one with the TV layout
        if (jobDetails.jobSubTypeId != 2) {
            // The two layouts exclude each other: one container goes to visiable and the other to
            // gone in each branch.
            gone(requireView().findViewById(R.id.llCommercialBreakdown))
            visiable(requireView().findViewById(R.id.llTvBreakdown))
            // Without a deadline, tvDeadline keeps whatever text the layout gives it.
            if (!jobDetails.deadlineDate.isNullOrEmpty()) {
                binding.llTvBreakdown.findViewById<TextView>(R.id.tvDeadline).text =
                    Info.displayPostedDateFormat.format(Info.DateFormat.parse(jobDetails.deadlineDate))
            }
            // modifyDate is parsed with no empty check, so the model must carry a value that
            // Info.DateFormat can read.
            binding.llTvBreakdown.findViewById<TextView>(R.id.tvPostedOn).text =
                Info.displayPostedDateFormat.format(Info.DateFormat.parse(jobDetails.modifyDate))

            // A missing callback date shows the literal TBD instead of hiding the row.
            if (!jobDetails.callbackDate.isNullOrEmpty()) {
                binding.llTvBreakdown.findViewById<TextView>(R.id.tvCallbackDates).text =
                    Info.displayPostedDateFormat.format(Info.DateFormat.parse(jobDetails.callbackDate))
            } else {
                binding.llTvBreakdown.findViewById<TextView>(R.id.tvCallbackDates).text = "TBD"
            }
            binding.llTvBreakdown.findViewById<TextView>(R.id.tvProductName).text = jobDetails.title
            binding.llTvBreakdown.findViewById<TextView>(R.id.tvUnionType).text =
                jobDetails.unionName
            // Falls back to an empty string when cities is null or empty or the first city's name
            // is null. Only the first city is ever shown.
            val cityName = (jobDetails.cities?.firstOrNull()?.name ?: "")
            binding.llTvBreakdown.findViewById<TextView>(R.id.tvCityForResponse).text = cityName
            binding.llTvBreakdown.findViewById<TextView>(R.id.tvSubmissionInstruction).text =
                jobDetails.submission
            binding.llTvBreakdown.findViewById<TextView>(R.id.tvCastingName).text =
                jobDetails.castingOther
            binding.llTvBreakdown.findViewById<TextView>(R.id.tvCastingDirector).text =
                jobDetails.castingDirector
            binding.llTvBreakdown.findViewById<TextView>(R.id.tvCastingAssociate).text =
                jobDetails.castingAssociate
            binding.llTvBreakdown.findViewById<TextView>(R.id.tvCastingAssistant).text =
                jobDetails.castingAssistant
            binding.llTvBreakdown.findViewById<TextView>(R.id.tvAuditionLocation).text =
                jobDetails.auditionLocation
            binding.llTvBreakdown.findViewById<TextView>(R.id.tvComments).text = jobDetails.comments
            binding.llTvBreakdown.findViewById<TextView>(R.id.tvRateAndUnion).text =
                jobDetails.ratesAndUnion
            binding.llTvBreakdown.findViewById<TextView>(R.id.tvEpisode).text = jobDetails.episode
            binding.llTvBreakdown.findViewById<TextView>(R.id.tvAreaOfMedia).text =
                jobDetails.mediaType.name
            binding.llTvBreakdown.findViewById<TextView>(R.id.tvNetwork).text = jobDetails.network
            binding.llTvBreakdown.findViewById<TextView>(R.id.tvStudio).text = jobDetails.studio
            binding.llTvBreakdown.findViewById<TextView>(R.id.tvProductionOffice).text =
                jobDetails.productionCompany
            binding.llTvBreakdown.findViewById<TextView>(R.id.tvExecutiveProducer).text =
                jobDetails.executiveProducer
            binding.llTvBreakdown.findViewById<TextView>(R.id.tvCoExecutiveProducer).text =
                jobDetails.coExecProducer
            binding.llTvBreakdown.findViewById<TextView>(R.id.tvProducers).text =
                jobDetails.producers
            binding.llTvBreakdown.findViewById<TextView>(R.id.tvWriter).text = jobDetails.writer
            binding.llTvBreakdown.findViewById<TextView>(R.id.tvStarring).text =
                ""
            binding.llTvBreakdown.findViewById<TextView>(R.id.tvShootingLocation).text =
                jobDetails.shootLocation
            binding.llTvBreakdown.findViewById<TextView>(R.id.tvScriptAvailability).text =
                jobDetails.scriptAvailability
            binding.llTvBreakdown.findViewById<TextView>(R.id.tvDescription).text =
                jobDetails.jobDescription
            // auditionDate is checked here without a null-safe call and reformatted, whereas the
            // commercial layout shows it unformatted.
            if (jobDetails.auditionDate.isNotEmpty()) {
                binding.llTvBreakdown.findViewById<TextView>(R.id.tvAuditionDate).text =
                    Info.displayPostedDateFormat.format(Info.DateFormat.parse(jobDetails.auditionDate))
            }

            // Unlike the callback date, a missing shoot date hides its whole row rather than
            // showing a placeholder.
            if (!jobDetails.shootStartDate.isNullOrEmpty()) {
                binding.llTvBreakdown.findViewById<TextView>(R.id.tvShootingStartDate).text =
                    Info.displayPostedDateFormat.format(Info.DateFormat.parse(jobDetails.shootStartDate))
            } else {
                gone(binding.llTvBreakdown.findViewById(R.id.llShootingStart))
            }

            if (!jobDetails.shootEndDate.isNullOrEmpty()) {
                binding.llTvBreakdown.findViewById<TextView>(R.id.tvShootingFinishDate).text =
                    Info.displayPostedDateFormat.format(Info.DateFormat.parse(jobDetails.shootEndDate))
            } else {
                gone(binding.llTvBreakdown.findViewById(R.id.llShootingFinish))
            }

            // The poster's full name replaces the director field only when producers is null or
            // empty and fullName is non-null. For example, empty producers with a set fullName
            // shows fullName, while any producers text shows director, even if director is empty.
            if (jobDetails.producers.isNullOrEmpty() && jobDetails.directorInfo.fullName != null) {
                binding.llTvBreakdown.findViewById<TextView>(R.id.tvDirector).text =
                    jobDetails.directorInfo.fullName
            } else {
                binding.llTvBreakdown.findViewById<TextView>(R.id.tvDirector).text =
                    jobDetails.director
            }

            // Only the first associated breakdown's title is shown, however many the list holds.
            if (jobDetails.associatedBreakdowns != null && jobDetails.associatedBreakdowns.size > 0) {
                binding.llTvBreakdown.findViewById<TextView>(R.id.tvAssociatedBreakdowns).text =
                    jobDetails.associatedBreakdowns[0].title
            } else {
                gone(binding.llTvBreakdown.findViewById(R.id.llAssociateBreakDown))
            }
            // Comments is the one TV row whose visibility is set in both directions, so it can
            // appear even if the layout starts it hidden.
            if (jobDetails.comments.isNullOrEmpty()) {
                gone(binding.llTvBreakdown.findViewById(R.id.llCommentsMain))
            } else {
                visiable(binding.llTvBreakdown.findViewById(R.id.llCommentsMain))
            }

            // From here each row goes to gone when its field is null or empty. The texts above
            // were written either way, and no row other than comments is passed to visiable, so a
            // row hidden in the layout stays hidden.
            if (jobDetails.title.isNullOrEmpty()) {
                gone(binding.llTvBreakdown.findViewById(R.id.llProduction))
            }
            if (jobDetails.unionName.isNullOrEmpty()) {
                gone(binding.llTvBreakdown.findViewById(R.id.llUnion))
            }

            // Repeats the first-city fallback, so the city row hides exactly when
            // tvCityForResponse received an empty string.
            val cityName1 = (jobDetails.cities?.firstOrNull()?.name ?: "")
            if (cityName1.isEmpty()) {
                gone(binding.llTvBreakdown.findViewById(R.id.llCityForResponse))
            }

            if (jobDetails.submission.isNullOrEmpty()) {
                gone(binding.llTvBreakdown.findViewById(R.id.llSubmissionInstruction))
            }

            // castingOther controls llCasting, which matches tvCastingName because in this layout
            // that field holds castingOther.
            if (jobDetails.castingOther.isNullOrEmpty()) {
                gone(binding.llTvBreakdown.findViewById(R.id.llCasting))

            }

            if (jobDetails.castingDirector.isNullOrEmpty()) {
                gone(binding.llTvBreakdown.findViewById(R.id.llCastingDirector))
            }
            if (jobDetails.castingAssociate.isNullOrEmpty()) {
                gone(binding.llTvBreakdown.findViewById(R.id.llCastingAssociate))
            }

            if (jobDetails.castingAssistant.isNullOrEmpty()) {
                gone(binding.llTvBreakdown.findViewById(R.id.llCastingAssistant))
            }

            if (jobDetails.auditionLocation.isNullOrEmpty()) {
                gone(binding.llTvBreakdown.findViewById(R.id.llAuditionLocation))

            }
            if (jobDetails.comments.isNullOrEmpty()) {
                gone(binding.llTvBreakdown.findViewById(R.id.llCommentsMain))

            }
            if (jobDetails.ratesAndUnion.isNullOrEmpty()) {
                gone(binding.llTvBreakdown.findViewById(R.id.llRateUnion))

            }
            if (jobDetails.episode.isNullOrEmpty()) {
                gone(binding.llTvBreakdown.findViewById(R.id.llEpisode))

            }

            // Hides area of media when the media type's name is null or empty. mediaType itself is
            // read without a null check.
            if (jobDetails.mediaType.name.isNullOrEmpty()) {
                gone(binding.llTvBreakdown.findViewById(R.id.llAreaOfMedia))
            }

            if (jobDetails.network.isNullOrEmpty()) {
                gone(binding.llTvBreakdown.findViewById(R.id.llNetwork))
            }
            if (jobDetails.studio.isNullOrEmpty()) {
                gone(binding.llTvBreakdown.findViewById(R.id.llStudio))
            }
            if (jobDetails.productionCompany.isNullOrEmpty()) {
                gone(binding.llTvBreakdown.findViewById(R.id.llProductionOffice))
            }

            if (jobDetails.executiveProducer.isNullOrEmpty()) {
                gone(binding.llTvBreakdown.findViewById(R.id.llExecutiveProducer))
            }

            if (jobDetails.coExecProducer.isNullOrEmpty()) {
                gone(binding.llTvBreakdown.findViewById(R.id.llCoExecutiveProducer))
            }

            if (jobDetails.producers.isNullOrEmpty()) {
                gone(binding.llTvBreakdown.findViewById(R.id.llProducer))
            }
            if (jobDetails.writer.isNullOrEmpty()) {
                gone(binding.llTvBreakdown.findViewById(R.id.llWriter))
            }
            if (jobDetails.shootLocation.isNullOrEmpty()) {
                gone(binding.llTvBreakdown.findViewById(R.id.llShootingLocation))
            }
            if (jobDetails.scriptAvailability.isNullOrEmpty()) {
                gone(binding.llTvBreakdown.findViewById(R.id.llScriptAvailablity))
            }
            if (jobDetails.auditionDate.isNullOrEmpty()) {
                gone(binding.llTvBreakdown.findViewById(R.id.llAudition))
            }
        }else {
            // In the commercial layout the casting fields map differently from the TV layout: the
            // poster's fullName goes to tvCastingName, and castingOther goes to tvCastingDirector.
            visiable(requireView().findViewById(R.id.llCommercialBreakdown))
            gone(requireView().findViewById(R.id.llTvBreakdown))

            binding.llCommercialBreakdown.findViewById<TextView>(R.id.tvProductName).text =
                jobDetails.title
            binding.llCommercialBreakdown.findViewById<TextView>(R.id.tvUnionType).text =
                jobDetails.unionName
            // Only writes the city when the list has an entry. Otherwise tvCityForResponse keeps
            // its layout text, and the row is hidden further down.
            if (!jobDetails.cities.isNullOrEmpty()) {
                binding.llCommercialBreakdown.findViewById<TextView>(R.id.tvCityForResponse).text =
                    jobDetails.cities[0].name
            }
            binding.llCommercialBreakdown.findViewById<TextView>(R.id.tvSubmissionInstruction).text =
                jobDetails.submission

            binding.llCommercialBreakdown.findViewById<TextView>(R.id.tvCastingName).text =
                jobDetails.directorInfo.fullName

            binding.llCommercialBreakdown.findViewById<TextView>(R.id.tvCastingAssistant).text =
                jobDetails.castingAssistant
            binding.llCommercialBreakdown.findViewById<TextView>(R.id.tvAuditionLocation).text =
                jobDetails.auditionLocation
            // Shown as the raw string, not reformatted as in the TV layout.
            binding.llCommercialBreakdown.findViewById<TextView>(R.id.tvAuditionDate).text =
                jobDetails.auditionDate
            binding.llCommercialBreakdown.findViewById<TextView>(R.id.tvComments).text =
                jobDetails.comments
            binding.llCommercialBreakdown.findViewById<TextView>(R.id.tvRateAndUnion).text =
                jobDetails.ratesAndUnion
            binding.llCommercialBreakdown.findViewById<TextView>(R.id.tvMarketName).text =
                jobDetails.markets

            if (!jobDetails.deadlineDate.isNullOrEmpty()) {
                binding.llCommercialBreakdown.findViewById<TextView>(R.id.tvDeadline).text =
                    Info.displayPostedDateFormat.format(Info.DateFormat.parse(jobDetails.deadlineDate))
            }

            // As in the TV layout, modifyDate must be present and parseable.
            binding.llCommercialBreakdown.findViewById<TextView>(R.id.tvPostedOn).text =
                Info.displayPostedDateFormat.format(Info.DateFormat.parse(jobDetails.modifyDate))
            // castingOther both fills tvCastingDirector and controls llCastDirector, and its text
            // is only written when it is non-empty.
            if (jobDetails.castingOther.isNullOrEmpty()) {
                gone(binding.llCommercialBreakdown.findViewById(R.id.llCastDirector))
            } else {
                binding.llCommercialBreakdown.findViewById<TextView>(R.id.tvCastingDirector).text =
                    jobDetails.castingOther
            }

            if (jobDetails.castingAssociate.isNullOrEmpty()) {
                gone(binding.llCommercialBreakdown.findViewById(R.id.llAssociate))
            } else {
                binding.llCommercialBreakdown.findViewById<TextView>(R.id.tvCastingAssociate).text =
                    jobDetails.castingAssociate
            }

            if (jobDetails.conflicts.isNullOrEmpty()) {
                gone(binding.llCommercialBreakdown.findViewById(R.id.llConflicts))
            } else {
                binding.llCommercialBreakdown.findViewById<TextView>(R.id.tvConflicts).text =
                    jobDetails.conflicts
            }
            if (jobDetails.title.isNullOrEmpty()) {
                gone(binding.llCommercialBreakdown.findViewById(R.id.llProduction))
            }
            if (jobDetails.unionName.isNullOrEmpty()) {
                gone(binding.llCommercialBreakdown.findViewById(R.id.llUnions))
            }

            // The city row is hidden in two cases: no cities at all, or a first city whose name is
            // null or empty. The second check is guarded, so cities[0] is never read from an empty
            // list.
            if (jobDetails.cities.isNullOrEmpty()) {
                gone(binding.llCommercialBreakdown.findViewById(R.id.llCityForResponse))
            }
            if (!jobDetails.cities.isNullOrEmpty()) {
                if (jobDetails.cities[0].name.isNullOrEmpty()) {
                    gone(binding.llCommercialBreakdown.findViewById(R.id.llCityForResponse))
                }
            }
            if (jobDetails.submission.isNullOrEmpty()) {
                gone(binding.llCommercialBreakdown.findViewById(R.id.llSubmission))
            }
            // The casting row follows the poster's fullName, the same value written to
            // tvCastingName.
            if (jobDetails.directorInfo.fullName.isNullOrEmpty()) {
                gone(binding.llCommercialBreakdown.findViewById(R.id.llCasting))
            }
            if (jobDetails.castingAssistant.isNullOrEmpty()) {
                gone(binding.llCommercialBreakdown.findViewById(R.id.llAssistant))
            }

            if (jobDetails.auditionLocation.isNullOrEmpty()) {
                gone(binding.llCommercialBreakdown.findViewById(R.id.llAuditionLocation))
            }
            if (jobDetails.auditionDate.isNullOrEmpty()) {
                gone(binding.llCommercialBreakdown.findViewById(R.id.llAudition))
            }
            if (jobDetails.comments.isNullOrEmpty()) {
                gone(binding.llCommercialBreakdown.findViewById(R.id.llCommentsMain))
            }
            if (jobDetails.ratesAndUnion.isNullOrEmpty()) {
                gone(binding.llCommercialBreakdown.findViewById(R.id.llRateUnion))
            }
            if (jobDetails.markets.isNullOrEmpty()) {
                gone(binding.llCommercialBreakdown.findViewById(R.id.llMarket))
            }
            // Same TBD fallback for the callback date as in the TV layout.
            if (jobDetails.callbackDate != null && jobDetails.callbackDate.isNotEmpty()) {
                binding.llCommercialBreakdown.findViewById<TextView>(R.id.tvCallbackDates).text =
                    Info.displayPostedDateFormat.format(Info.DateFormat.parse(jobDetails.callbackDate))
            } else {
                binding.llCommercialBreakdown.findViewById<TextView>(R.id.tvCallbackDates).text =
                    "TBD"
            }

            if (jobDetails.shootStartDate != null && jobDetails.shootStartDate.isNotEmpty()) {
                binding.llCommercialBreakdown.findViewById<TextView>(R.id.tvShootingStartDate).text =
                    Info.displayPostedDateFormat.format(Info.DateFormat.parse(jobDetails.shootStartDate))
            } else {
                gone(binding.llCommercialBreakdown.findViewById(R.id.llShootingStart))
            }
            if (jobDetails.shootEndDate != null && jobDetails.shootEndDate.isNotEmpty()) {
                binding.llCommercialBreakdown.findViewById<TextView>(R.id.tvShootingFinishDate).text =
                    Info.displayPostedDateFormat.format(Info.DateFormat.parse(jobDetails.shootEndDate))
            } else {
                gone(binding.llCommercialBreakdown.findViewById(R.id.llShootingFinish))
            }
            // The storyline section is set in both directions, so it shows whenever a non-empty
            // description is present and hides otherwise.
            if (jobDetails.jobDescription != null && jobDetails.jobDescription.isNotEmpty()) {
                binding.llCommercialBreakdown.findViewById<TextView>(R.id.tvDescription).text =
                    jobDetails.jobDescription
                visiable(binding.llCommercialBreakdown.findViewById(R.id.llStoryLineMain))
            } else {
                gone(binding.llCommercialBreakdown.findViewById(R.id.llStoryLineMain))
            }
        }

        // Runs after either branch and looks rvBreakdown up from the whole view tree, so the spots
        // list is bound for both job types.
        requireView().findViewById<RecyclerView>(R.id.rvBreakdown).layoutManager =
            LinearLayoutManager(activity)
        // The adapter receives the whole model plus its spots list. context!! relies on the
        // fragment being attached, which is true during onViewCreated.
        subTypeAdapter = JobsSubtypeListAdapter(context!!, jobDetails, jobDetails.spots)
        requireView().findViewById<RecyclerView>(R.id.rvBreakdown).adapter = subTypeAdapter
    }

    private fun setListeners() {

    }
}
