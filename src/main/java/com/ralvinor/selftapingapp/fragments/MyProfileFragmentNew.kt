/*
 * Shows a summary of the actor's profile and keeps it current by running a chain of webservice
 * requests: actor profile, then profile-all (representation), then media, photos, resumes and
 * special skills. Each success callback caches its result as JSON in PreferenceManager, fills its
 * part of the screen, and starts the next request with the same language code. setUpProfileData
 * draws the photo, basic info, representation, voice skills and unions, and it needs the profile,
 * the options and the profile-all list all to be loaded. The first two error stages and the
 * failure stages stop the refresh indicator, dismiss the progress dialog and show a Snackbar. A
 * broadcast receiver is registered between onViewCreated and onDestroyView and reloads the whole
 * chain on two actions.
 */
package com.ralvinor.selftapingapp.fragments

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.activities.AudioListActivity
import com.ralvinor.selftapingapp.activities.BasicProfileActivityNew
import com.ralvinor.selftapingapp.activities.CleintSpacialSkillsActivity
import com.ralvinor.selftapingapp.activities.ContactSupport
import com.ralvinor.selftapingapp.activities.OptionsActivity
import com.ralvinor.selftapingapp.activities.RepresentationActivity
import com.ralvinor.selftapingapp.activities.ResumesActivity
import com.ralvinor.selftapingapp.activities.ShareActivity
import com.ralvinor.selftapingapp.activities.UnionActivity
import com.ralvinor.selftapingapp.activities.VideoListActivity
import com.ralvinor.selftapingapp.activities.VoiceSkillsActivity
import com.ralvinor.selftapingapp.extention.click
import com.ralvinor.selftapingapp.helper.AlertDialogView
import com.ralvinor.selftapingapp.helper.GlobalApp
import com.ralvinor.selftapingapp.helper.PreferenceManager
import com.ralvinor.selftapingapp.helper.Utility
import com.ralvinor.selftapingapp.model.SpacialSkillsModel
import com.ralvinor.selftapingapp.model.UnionModel
import com.ralvinor.selftapingapp.webservice.ActorPhotosWebservice
import com.ralvinor.selftapingapp.webservice.ActorProfileAllWebservice
import com.ralvinor.selftapingapp.webservice.ActorProfileWebservice
import com.ralvinor.selftapingapp.webservice.ActorResumesWebservice
import com.ralvinor.selftapingapp.webservice.MediaWebservice
import com.ralvinor.selftapingapp.webservice.SpacialSkillsWebservice
import com.ralvinor.selftapingapp.webserviceModel.ActorProfileAllResponse
import com.ralvinor.selftapingapp.webserviceModel.ActorProfileResponse
import com.ralvinor.selftapingapp.webserviceModel.Details
import com.ralvinor.selftapingapp.webserviceModel.GetAllOptionsResponse
import com.ralvinor.selftapingapp.webserviceModel.MediaResponse
import com.ralvinor.selftapingapp.webserviceModel.PhotosResponse
import com.ralvinor.selftapingapp.webserviceModel.ResponseError
import com.ralvinor.selftapingapp.webserviceModel.ResumeResponse
import com.ralvinor.selftapingapp.webserviceModel.UserMe
import com.ralvinor.selftapingapp.webserviceModel.VoiceSkills
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson

import dmax.dialog.SpotsDialog

import java.util.Collections
import java.util.Objects

/**
 * Implements the callback interfaces of six webservices. Each webservice is created in
 * onViewCreated with this fragment as its callback, so every response arrives through the override
 * methods below.
 */
class MyProfileFragmentNew : Fragment(), ActorProfileWebservice.ActorProfileCallBack,
    ActorProfileAllWebservice.ActorProfileAllCallBack, MediaWebservice.MediaCallBack,
    ActorPhotosWebservice.ActorPhotosCallBack, ActorResumesWebservice.ActorResumesCallBack,
    SpacialSkillsWebservice.SpacialSkillsCallBack {
    /**
     * Assigned in onViewCreated before any other use. onResume and the click handlers read cached
     * profile and options through it.
     */
    lateinit var mPreferenceManager: PreferenceManager
    private var getAllOptionsResponse: GetAllOptionsResponse? = null
    /**
     * Comes from onActorProfileSuccess or from the cached preference in onResume. setUpProfileData
     * and its helpers dereference it with !!, so it must be set before they run.
     */
    private var actorProfileResponse: ActorProfileResponse? = null
    /**
     * Stays null until the first onActorProfileSuccess-triggered profile-all call succeeds. Until
     * then, onResume skips setUpProfileData.
     */
    private var actorProfileAllResponse: List<ActorProfileAllResponse>? = null
    private var actorProfileWebservice: ActorProfileWebservice? = null
    private var actorProfileAllWebservice: ActorProfileAllWebservice? = null
    private var actorPhotosWebservice: ActorPhotosWebservice? = null
    /**
     * Built in onViewCreated. It is shown only when loadData runs with isProgressVisible true, and
     * several callbacks dismiss it through dismissProgressDialog.
     */
    private lateinit
    var mProgress: AlertDialog
    private lateinit var userMe: UserMe
    private var mediaWebservice: MediaWebservice? = null
    var actorResumesWebservice: ActorResumesWebservice? = null
    var spacialSkillsWebservice: SpacialSkillsWebservice? = null
    /**
     * setupUnionData rebuilds this list on each call, and it holds only the unions the actor has
     * selected.
     */
    var unionModelList: MutableList<UnionModel> = ArrayList()
    /**
     * onMediaSuccess clears this list and the audio and video lists before refilling them, so
     * repeated loads do not add up.
     */
    var mediaResponsesList: MutableList<MediaResponse> = ArrayList()
    var mediaResponsesListAudio: MutableList<MediaResponse> = ArrayList()
    var mediaResponsesListVideo: MutableList<MediaResponse> = ArrayList()
    /**
     * setupUnionData clears it and then replaces it with the options' union list.
     */
    var unionsListMap: MutableList<Details> = ArrayList()
    lateinit var alertDialog: AlertDialog
    /**
     * Codes of the unions on the actor's profile, taken from unionIds in setupUnionData.
     */
    var selectedUnion: MutableList<Int> = ArrayList()
    lateinit var alertDialogView: AlertDialogView
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Returns the inflated layout unattached. The views are looked up later through
        // requireView, so lookups are only valid between onViewCreated and onDestroyView.
        return inflater.inflate(R.layout.fragment_myprofile, container, false)
    }

    /**
     * onViewCreated adds three actions to this filter. The receiver acts on only two of them.
     */
    private val intentFilterMediaRef = IntentFilter()

    /**
     * Order matters: the preferences, dialog and webservices must exist before the click listeners
     * and loadData can use them. setClickListner and setUserData need the view, so they run after
     * super.onViewCreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPreferenceManager = PreferenceManager(context)
        mProgress =
            SpotsDialog.Builder().setContext(context).setTheme(R.style.Custom).build()
        // Each webservice is bound to the host activity and uses this fragment as its callback.
        actorProfileAllWebservice = ActorProfileAllWebservice(activity, this)
        actorProfileWebservice = ActorProfileWebservice(activity, this)
        mediaWebservice = MediaWebservice(activity, this)
        actorPhotosWebservice = ActorPhotosWebservice(activity, this)
        actorResumesWebservice = ActorResumesWebservice(activity, this)
        spacialSkillsWebservice = SpacialSkillsWebservice(activity, this)
        // Cached options and user data let the name and later option lookups work before any
        // network response arrives.
        getAllOptionsResponse = mPreferenceManager.allOptions
        userMe = mPreferenceManager.userData
        intentFilterMediaRef.addAction("MediaName")
        intentFilterMediaRef.addAction("ACTION_REFRESH_MEDIA")
        intentFilterMediaRef.addAction("info_updated")

        // The receiver registered here is unregistered in onDestroyView.
        Objects.requireNonNull(activity)?.registerReceiver(
            broadcastReceiver,
            intentFilterMediaRef
        )

        // loadData(false) starts the request chain without the blocking progress dialog on first
        // display.
        setClickListner()
        setUserData(userMe)
        loadData(false)
    }

    /**
     * Unregisters before super so that the receiver, whose loadData calls requireView, does not
     * outlive the view it was registered for in onViewCreated.
     */
    override fun onDestroyView() {
        requireContext().unregisterReceiver(broadcastReceiver)
        super.onDestroyView()
    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * Shows the cached user's first and last name joined by one space, for example "Ana Ruiz".
     */
    private fun setUserData(userMe: UserMe) {
        val tvUserName = requireView().findViewById<TextView>(R.id.tvUserName)
        tvUserName.text = "${userMe.firstName} ${userMe.lastName}"
    }


    /**
     * Opens the ContactSupport screen. The share click calls it for freemium plans.
     */
    fun open(msg: String, title: String) {
        startActivity(Intent(context, ContactSupport::class.java))

    }


    /**
     * Wires the header icon, the share button, swipe-to-refresh and each profile section row to
     * its screen or action. It must run after the view exists because every lookup uses
     * requireView.
     */
    private fun setClickListner() {
        requireView().findViewById<ImageView>(R.id.icRight).click {
            activity?.startActivity(Intent(activity, OptionsActivity::class.java))
        }
        // Share reads the freemium flag from the cached actor profile's services plan. A freemium
        // plan goes to contact support; any other plan opens ShareActivity.
        requireView().findViewById<TextView>(R.id.tvShare).click {

            mPreferenceManager.getBooleanPreference("isFreemium")

            val b = mPreferenceManager.actorProfile?.servicesPlan?.isFreemium
            if (b!!) {
                open(
                    getString(R.string.txt_contact_support_share),
                    getString(R.string.txt_add_premium_feature_share)
                )
            } else {


                activity?.startActivity(Intent(activity, ShareActivity::class.java))
            }

        }
        // Pull-to-refresh calls loadData with its default of true, so a manual refresh also shows
        // the progress dialog.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_container).apply {
            setOnRefreshListener {
                loadData()
            }
        }

        // Each section row opens the screen that edits that section. When the user returns,
        // onResume and the broadcast receiver bring the summaries up to date.
        requireView().findViewById<LinearLayout>(R.id.llBasicInfo).click {
            activity?.startActivity(Intent(activity, BasicProfileActivityNew::class.java))
        }
        requireView().findViewById<LinearLayout>(R.id.llRepresentation).click {
            activity?.startActivity(Intent(activity, RepresentationActivity::class.java))
        }
        requireView().findViewById<LinearLayout>(R.id.llSpecialSkills).click {
            activity?.startActivity(Intent(activity, CleintSpacialSkillsActivity::class.java))
        }
        requireView().findViewById<LinearLayout>(R.id.llVoiceSkills).click {
            activity?.startActivity(Intent(activity, VoiceSkillsActivity::class.java))
        }
        requireView().findViewById<LinearLayout>(R.id.llUnions).click {
            activity?.startActivity(Intent(activity, UnionActivity::class.java))
        }
        requireView().findViewById<LinearLayout>(R.id.llPhotos).click {
            activity?.startActivity(Intent(activity, PhotosFragment::class.java))
        }
        requireView().findViewById<LinearLayout>(R.id.llVideo).click {
            activity?.startActivity(Intent(activity, VideoListActivity::class.java))
        }
        requireView().findViewById<LinearLayout>(R.id.llAudio).click {
            activity?.startActivity(Intent(activity, AudioListActivity::class.java))
        }
        requireView().findViewById<LinearLayout>(R.id.llResume).click {
            activity?.startActivity(Intent(activity, ResumesActivity::class.java))
        }
        requireView().findViewById<ImageView>(R.id.imgAddImage).click {
            activity?.startActivity(Intent(activity, PhotosFragment::class.java))
        }
    }


    /**
     * Reloads the profile and options from preferences each time the fragment resumes. It redraws
     * only when this instance already holds a profile-all list, so before the first profile-all
     * success nothing is redrawn here.
     */
    override fun onResume() {
        super.onResume()
        if (mPreferenceManager.actorProfile != null) actorProfileResponse =
            mPreferenceManager.actorProfile
        if (mPreferenceManager.allOptions != null) getAllOptionsResponse =
            mPreferenceManager.allOptions

        if (actorProfileResponse != null && getAllOptionsResponse != null && actorProfileAllResponse != null) setUpProfileData()

    }


    /**
     * Checks the network first. Online, it optionally shows the dialog, clears the swipe indicator
     * and starts the chain with the actor-profile request. Offline, it only clears the indicator
     * and shows a Snackbar.
     */
    fun loadData(isProgressVisible: Boolean = true) {
        if (Utility.isNetworkAvailable(activity)) {
            if (isProgressVisible) {
                mProgress.setCancelable(false)
                mProgress.show()
            }
            // The swipe indicator is cleared as soon as the request starts, not when the chain
            // ends.
            val swipeContainer = requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_container)
            if (swipeContainer.isRefreshing)
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_container).isRefreshing =
                    false
            // Language mapping used by every request in the chain: 1 gives "en", 2 gives "es-ES",
            // and any other value, for example 0 or 3, gives "fr-CA".
            if (GlobalApp.selectedLanguage == 1)
                actorProfileWebservice?.actorProfile("en")
            else if (GlobalApp.selectedLanguage == 2)
                actorProfileWebservice?.actorProfile("es-ES")
            else
                actorProfileWebservice?.actorProfile("fr-CA")
        } else {
            val swipeContainer = requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_container)
            if (swipeContainer.isRefreshing)
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_container).isRefreshing =
                    false

            // Any exception from building or showing the Snackbar is swallowed, so the offline
            // path does not crash.
            try {
                Snackbar.make(requireView(), getString(R.string.check_internet), Snackbar.LENGTH_LONG)
                    .show()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Draws the profile summary from the three loaded responses. The photo skips both the disk and
     * memory caches, so a photo replaced at the same URL is fetched again. The photo is
     * circle-cropped, with the account icon shown while it loads.
     */
    private fun setUpProfileData() {

        Glide.with(activity!!)
            .load(actorProfileResponse!!.defaultPhotoUrl)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .placeholder(R.drawable.ic_account_circle)
            .apply(RequestOptions.circleCropTransform())
            .into(requireView().findViewById<ImageView>(R.id.imgUserProfile))

        // setup personal info text
        getAllOptionsResponse!!.genders!!.sort()
        // binarySearch needs a sorted list, so the gender options are sorted in place just before
        // the search. The probe Details holds only the actor's gender value, and the match relies
        // on Details' own ordering. A negative position leaves the text view as it was.
        val pos = Collections.binarySearch(
            getAllOptionsResponse!!.genders!!,
            Details(actorProfileResponse!!.gender!!, null, null)
        )
        // Builds, for example, "Female, 5'7''" from a gender description of Female, heightFeet 5
        // and heightInches 7. Inches are marked with two single quotes.
        if (pos >= 0) requireView().findViewById<TextView>(R.id.tvBasicInfoDetail).text =
            StringBuilder().append(getAllOptionsResponse!!.genders!![pos].description)
                .append(", ")
                .append(actorProfileResponse?.heightFeet).append("'")
                .append(actorProfileResponse?.heightInches).append("''").toString()

        // Special skills are not drawn here. They come later in the chain, from
        // onSpacialSkillsSuccess.
        setupRepresentationData()



        setupVoiceSkillData()

        setupUnionData()
    }

    /**
     * Flattens every skill group in the cached options into one list. It keeps each option skill
     * whose id equals the skillId of some response entry. The LinkedHashSet drops duplicates and
     * keeps option order, so the first two names shown follow the options list, not the response.
     */
    private fun setupSpecialSkillData(specialSkillResponse: MutableList<SpacialSkillsModel>?) {
        var skillArrayList1 = ArrayList<GetAllOptionsResponse.Skills>();
        val selectedVoiceSkillList: ArrayList<Any> = ArrayList<Any>()
        val checkNamesEntitySet: HashSet<GetAllOptionsResponse.Skills> =
            LinkedHashSet<GetAllOptionsResponse.Skills>()
        for (position in mPreferenceManager.allOptions!!.specialSkills.indices) {
            skillArrayList1.addAll(mPreferenceManager.allOptions!!.specialSkills[position].skills)
        }

        for (i in skillArrayList1.indices) {

            // For every option skill, this scans the whole response, so the cost grows with the
            // product of the two sizes.
            for (j in specialSkillResponse?.indices!!) {
                if (skillArrayList1[i].id == specialSkillResponse?.get(j)?.skillId) {
                    checkNamesEntitySet.add(skillArrayList1[i])
                }
            }
        }

        var mList = checkNamesEntitySet.toMutableList()

        // Summary rule, shared with voice, representation and unions: more than two items gives
        // "A, B, +N more", where 5 items gives "+3 more"; two gives "A, B"; one gives "A".
        when {
            mList.isNotEmpty() -> {
                when {
                    mList.size > 2 -> requireView().findViewById<TextView>(R.id.tvSkillsDetail).text = StringBuilder()
                        .append(mList[0].name)
                        .append(", ")
                        .append(mList[1].name)
                        .append(", ")
                        .append("+").append(mList.size - 2).append(" more")
                        .toString()
                    mList.size == 2 -> requireView().findViewById<TextView>(R.id.tvSkillsDetail).text =
                        StringBuilder().append(mList[0].name)
                            .append(", ")
                            .append(mList[1].name)
                            .toString()
                    else -> requireView().findViewById<TextView>(R.id.tvSkillsDetail).text =
                        StringBuilder().append(mList[0].name)
                            .toString()
                }


            }
            else -> {
                // With no matching skills, the line prompts the user to add skills instead of
                // staying blank.
                requireView().findViewById<TextView>(R.id.tvSkillsDetail).text =
                    context?.getString(R.string.str_add_skill_to_profile)
            }
        }

    }

    /**
     * For each voice-skill code on the profile, marks the matching skill and its group as selected
     * in the cached options. break leaves only the column loop, so the other groups are still
     * scanned for the same code. This method only sets flags to true; it does not clear any.
     */
    private fun setupVoiceSkillData() {
        val voiceSkillsList = mPreferenceManager.allOptions!!.voiceSkills
        val
                vSKillList = ArrayList<VoiceSkills>()

        for (selectedVoiceSkill in actorProfileResponse!!.voiceSkills!!)
            for (row in voiceSkillsList.indices) {
                for (col in voiceSkillsList[row].skills.indices) {
                    if (selectedVoiceSkill == voiceSkillsList[row].skills[col].code) {
                        voiceSkillsList[row].skills[col].setSelected(true)
                        voiceSkillsList[row].isSelected = true
                        break
                    }
                }
            }

        // A group is listed once, by its title, if any of its skills matched, so three matches in
        // one group count as one item.
        for (data in voiceSkillsList)
            if (data.isSelected) vSKillList.add(data)

        // With no selected groups, the detail shows the same add-skill prompt as special skills.
        if (vSKillList.size > 0) {
            if (vSKillList.size > 2)
                requireView().findViewById<TextView>(R.id.tvVoiceDetail).text = StringBuilder()
                    .append(vSKillList[0].title).append(", ")
                    .append(vSKillList[1].title).append(", ")
                    .append("+").append(vSKillList.size - 2).append(" more")
                    .toString()
            else if (vSKillList.size == 2)
                requireView().findViewById<TextView>(R.id.tvVoiceDetail).text =
                    StringBuilder().append(vSKillList[0].title).append(", ")
                        .append(vSKillList[1].title)
                        .toString()
            else
                requireView().findViewById<TextView>(R.id.tvVoiceDetail).text =
                    vSKillList[0].title
        } else {
            requireView().findViewById<TextView>(R.id.tvVoiceDetail).text =
                getString(R.string.str_add_skill_to_profile)
        }

    }

    /**
     * A self-representation entry adds the actor's own full name; any other entry adds its agency
     * name. For example, [self, Agency A, Agency B] gives "First Last, Agency A, +1 more". With no
     * entries, the text view keeps its previous text.
     */
    private fun setupRepresentationData() {
        val representedBy = ArrayList<String>()
        for (data in actorProfileAllResponse!!) {
            if (data.isIsSelfRepresent) {
                if (actorProfileResponse != null) representedBy.add(
                    "${actorProfileResponse!!.firstName} ${actorProfileResponse!!.lastName}"
                )
            } else {
                val agency = data.agency
                representedBy.add(agency!!.agencyName)
            }
        }
        if (representedBy.size > 0) {
            if (representedBy.size > 2)
                requireView().findViewById<TextView>(R.id.tvRepresentationDetail).text = StringBuilder()
                    .append(representedBy[0]).append(", ")
                    .append(representedBy[1]).append(", ")
                    .append("+").append(representedBy.size - 2).append(" more")
                    .toString()
            else if (representedBy.size == 2)
                requireView().findViewById<TextView>(R.id.tvRepresentationDetail).text =
                    StringBuilder().append(representedBy[0]).append(", ")
                        .append(representedBy[1])
                        .toString()
            else
                requireView().findViewById<TextView>(R.id.tvRepresentationDetail).text =
                    representedBy[0]
        }
    }


    /**
     * Lists, in options order, the option unions whose code is among the profile's unionIds. When
     * unionIds is null, selectedUnion stays the cleared list and nothing is shown as selected. An
     * empty result leaves the text view unchanged.
     */
    private fun setupUnionData() {
        unionsListMap.clear()
        selectedUnion.clear()
        unionsListMap = getAllOptionsResponse!!.unions
        if (actorProfileResponse!!.unionIds != null)
            selectedUnion = actorProfileResponse!!.unionIds

        unionModelList.clear()
        //   for default union list
        for (d in unionsListMap) {
            val unionModel = UnionModel()
            // The union id is stored as the string form of the option code, while the selection
            // test compares the raw code.
            unionModel.setUnionId(d.code.toString())
            unionModel.unionName = d.description
            if (selectedUnion.contains(d.code))
                unionModelList.add(unionModel)
        }
        if (unionModelList.size > 0) {
            if (unionModelList.size > 2)
                requireView().findViewById<TextView>(R.id.tvUnionDetail).text = StringBuilder()
                    .append(unionModelList[0].unionName).append(", ")
                    .append(unionModelList[1].unionName).append(", ")
                    .append("+").append(unionModelList.size - 2).append(" more")
                    .toString()
            else if (unionModelList.size == 2)
                requireView().findViewById<TextView>(R.id.tvUnionDetail).text = StringBuilder()
                    .append(unionModelList[0].unionName).append(", ")
                    .append(unionModelList[1].unionName)
                    .toString()
            else
                requireView().findViewById<TextView>(R.id.tvUnionDetail).text =
                    unionModelList[0].unionName
        }
    }

    /**
     * Keeps the profile in memory, caches it as JSON under "ActorProfile", and then requests
     * profile-all in the same language. The progress dialog stays up until a later callback
     * dismisses it.
     */
    override fun onActorProfileSuccess(actorProfileResponse: ActorProfileResponse?) {
        println("HomeActivity.onActorProfileSuccess")
        this.actorProfileResponse = actorProfileResponse
        val gSon = Gson()
        val actorProfileJSON = gSon.toJson(actorProfileResponse)
        mPreferenceManager.setStringPreference(
            "ActorProfile",
            actorProfileJSON
        )
        if (GlobalApp.selectedLanguage == 1)
            actorProfileAllWebservice?.actorProfileAll("en")
        else if (GlobalApp.selectedLanguage == 2)
            actorProfileAllWebservice?.actorProfileAll("es-ES")
        else
            actorProfileAllWebservice?.actorProfileAll("fr-CA")
    }

    /**
     * Ends the chain. It stops the refresh, dismisses the dialog and shows the server message, or
     * the generic data error when that message is an empty string.
     */
    override fun onActorProfileError(responseError: ResponseError?) {
        val swipeContainer = requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_container)
        if (swipeContainer.isRefreshing)
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_container).isRefreshing =
                false


        dismissProgressDialog()
        val errMsg = Utility.getErrorMessage(responseError)
        Snackbar.make(
            requireView(),
            if (errMsg == "") getString(R.string.data_error) else errMsg,
            Snackbar.LENGTH_LONG
        )
            .show()
    }

    /**
     * Ends the chain the same way, but shows the failure message exactly as given.
     */
    override fun onActorProfileFailure(message: String?) {
        val swipeContainer = requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_container)
        if (swipeContainer.isRefreshing)
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_container).isRefreshing =
                false

            dismissProgressDialog()
            Snackbar.make(requireView(), message!!, Snackbar.LENGTH_LONG)
                .show()
    }

    /**
     * Uses the nullable view because this response can arrive after the view is gone. The progress
     * dialog is dismissed here, so it does not cover the later media, photo, resume and skill
     * requests.
     */
    override fun onActorProfileAllSuccess(actorProfileAllResponse: List<ActorProfileAllResponse>?) {
          val swipeContainer = view?.findViewById<SwipeRefreshLayout>(R.id.swipe_container)
        if (swipeContainer?.isRefreshing == true)
            swipeContainer?.isRefreshing =
                false
        this.actorProfileAllResponse = actorProfileAllResponse
        val gSon = Gson()
        val actorProfileAllJSON = gSon.toJson(actorProfileAllResponse)
        println("ProfileFragment.onActorProfileAllSuccess JSON : $actorProfileAllJSON")
        mPreferenceManager.setStringPreference(
            "ActorProfileAll",
            actorProfileAllJSON
        )
        // Logs the cached value read back from preferences, to compare against the JSON just
        // written.
        println("ProfileFragment.onActorProfileAllSuccess getActorProfileAll : " + mPreferenceManager.actorProfileAll)
        dismissProgressDialog()
        // Draws the summary only when a view exists, since setUpProfileData uses requireView
        // throughout.
        if (view != null) setUpProfileData()
        // ACTION_UPDATE_JOBS is broadcast whenever a context is attached, even if the view is
        // gone.
        val intent = Intent()
        intent.action = "ACTION_UPDATE_JOBS"
        context?.sendBroadcast(intent)
        // Without a view, the chain stops here, so no media request is made whose callbacks would
        // call requireView.
        if (view == null) return
        when (GlobalApp.selectedLanguage) {
            1 -> mediaWebservice?.getMedia("en")
            2 -> mediaWebservice?.getMedia("es-ES")
            else -> mediaWebservice?.getMedia("fr-CA")
        }
    }

    /**
     * Ends the chain after profile-all and shows the server message or the generic data error.
     */
    override fun onActorProfileAllError(responseError: ResponseError?) {
        val swipeContainer = requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_container)
        if (swipeContainer.isRefreshing)
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_container).isRefreshing =
                false
        dismissProgressDialog()
        val errMsg = Utility.getErrorMessage(responseError)
        Snackbar.make(
            requireView(),
            if (errMsg == "") getString(R.string.data_error) else errMsg,
            Snackbar.LENGTH_LONG
        )
            .show()
    }

    /**
     * Ends the chain after profile-all and shows the failure message as given.
     */
    override fun onActorProfileAllFailure(message: String?) {
        val swipeContainer = requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_container)
        if (swipeContainer.isRefreshing)
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_container).isRefreshing =
                false
        dismissProgressDialog()
        Snackbar.make(requireView(), message!!, Snackbar.LENGTH_LONG)
            .show()
    }

    /**
     * Clears all three media lists, then refills from the response. A null response leaves them
     * empty, so every count shows zero. It then requests photos.
     */
    override fun onMediaSuccess(mediaResponses: MutableList<MediaResponse>?) {
        dismissProgressDialog()
        mediaResponsesList.clear()
        mediaResponsesListAudio.clear()
        mediaResponsesListVideo.clear()
        if (mediaResponses != null) {
            mediaResponsesList.addAll(mediaResponses)
        }
        setUpMediaData(mediaResponsesList)
        if (GlobalApp.selectedLanguage == 1)
            actorPhotosWebservice?.getActorsPhoto("en")
        else if (GlobalApp.selectedLanguage == 2)
            actorPhotosWebservice?.getActorsPhoto("es-ES")
        else
            actorPhotosWebservice?.getActorsPhoto("fr-CA")
    }

    /**
     * Ends the chain after media, so photos, resumes and special skills are not refreshed.
     */
    override fun onMediaError(responseError: ResponseError?) {
        dismissProgressDialog()
        val errMsg = Utility.getErrorMessage(responseError)
        Snackbar.make(
            requireView(),
            if (errMsg == "") getString(R.string.data_error) else errMsg,
            Snackbar.LENGTH_LONG
        )
            .show()
    }

    /**
     * The "Try Again" action reruns the whole chain from the actor profile with the progress
     * dialog.
     */
    override fun onMediaFailure(message: String?) {
        dismissProgressDialog()
        Snackbar.make(requireView(), message!!, Snackbar.LENGTH_LONG)
            .setAction("Try Again") { loadData() }
            .show()
    }

    /**
     * Splits items by the audio flag, then takes the first matching flag in order: private demo or
     * public counts as demo, requested counts as self-tape, and just-me counts as personal. A
     * video that is both public and just-me counts only as a demo. An item with none of these
     * flags counts only in the total, so the title count can exceed the sum of the details.
     */
    private fun setUpMediaData(mediaResponsesList: MutableList<MediaResponse>) {
        val videoDemoList = ArrayList<MediaResponse>()
        val videoSelfTapeList = ArrayList<MediaResponse>()
        val videoPersonalList = ArrayList<MediaResponse>()
        val audioDemoList = ArrayList<MediaResponse>()
        val audioSelfTapeList = ArrayList<MediaResponse>()
        val audioPersonalList = ArrayList<MediaResponse>()

        for (data in mediaResponsesList) {
            if (data.isIsAudio) {
                mediaResponsesListAudio.add(data)
                when {
                    data.isPrivateDemoOnly -> audioDemoList.add(data)
                    data.isIsPublic -> audioDemoList.add(data)
                    data.isIsRequestedVideos -> audioSelfTapeList.add(data)
                    data.isIsJustMe -> audioPersonalList.add(data)
                }

            } else {
                mediaResponsesListVideo.add(data)
                when {
                    data.isPrivateDemoOnly -> videoDemoList.add(data)
                    data.isIsPublic -> videoDemoList.add(data)
                    data.isIsRequestedVideos -> videoSelfTapeList.add(data)
                    data.isIsJustMe -> videoPersonalList.add(data)
                }
            }
        }

        // The total, for example "Video (4)", counts every video item, including those in no
        // detail category.
        val show = "${getString(R.string.video)} (${mediaResponsesListVideo.size})"
        requireView().findViewById<TextView>(R.id.tvVideoTitle).text = show


        val showAudio = "${getString(R.string.audio)} (${mediaResponsesListAudio.size})"
        requireView().findViewById<TextView>(R.id.tvAudioTitle).text = showAudio

        // Shows the three per-category counts in a fixed order: demo, self-tape, personal.
        requireView().findViewById<TextView>(R.id.tvVideoDetail).text =
            "${videoDemoList.size} ${getString(R.string.str_demo)}, " +
                    "${videoSelfTapeList.size} ${getString(R.string.selftapes)}, " +
                    "${videoPersonalList.size} ${getString(R.string.personal)}"

        requireView().findViewById<TextView>(R.id.tvAudioDetail).text =
            "${audioDemoList.size} ${getString(R.string.str_demo)}, " +
                    "${audioSelfTapeList.size} ${getString(R.string.selftapes)}, " +
                    "${audioPersonalList.size} ${getString(R.string.personal)}"
    }


    //  This method dismiss the progress bar
    private fun dismissProgressDialog() {
        // Several callbacks may call this in turn, and dismissing only while the dialog is showing
        // makes the repeat calls harmless.
        if (mProgress.isShowing) {
            mProgress.dismiss()
        }
    }

    /**
     * Ends the chain after photos, so the resume title and the special-skill summary keep their
     * previous text.
     */
    override fun onActorPhotosError(responseError: ResponseError?) {

        dismissProgressDialog()
    }

    /**
     * Sets the photo title to the photo count, starts the resume request, and then caches the
     * photos as JSON under "PhotosProfileAll".
     */
    override fun onActorPhotosSuccess(photosResponses: MutableList<PhotosResponse>?) {
        if(requireView().findViewById<TextView>(R.id.tvPhotoTitle) != null) {
            requireView().findViewById<TextView>(R.id.tvPhotoTitle).text =
                StringBuilder().append(getString(R.string.photo))
                    .append(" (").append(photosResponses?.size).append(')')
                    .toString()
        }
        if (GlobalApp.selectedLanguage == 1)
            actorResumesWebservice?.getActorsResumes("en")
        else if (GlobalApp.selectedLanguage == 2)
            actorResumesWebservice?.getActorsResumes("es-ES")
        else
            actorResumesWebservice?.getActorsResumes("fr-CA")
        val gSon = Gson()
        val photosJSON = gSon.toJson(photosResponses)
        mPreferenceManager.setStringPreference(
            "PhotosProfileAll",
            photosJSON
        )
    }

    override fun onActorPhotosFailure(message: String?) {
        dismissProgressDialog()
    }

    /**
     * Sets the resume title to the resume count, starts the special-skills request, and caches the
     * resumes under "ResumeProfileAll".
     */
    override fun onActorResumesSuccess(resumeResponse: MutableList<ResumeResponse>?) {

        requireView().findViewById<TextView>(R.id.tvResumeTitle).text =
            StringBuilder().append(getString(R.string.resume))
                .append(" (").append(resumeResponse?.size).append(')')
                .toString()

        if (GlobalApp.selectedLanguage == 1)
            spacialSkillsWebservice?.getCleintSpacilSkills("en")
        else if (GlobalApp.selectedLanguage == 2)
            spacialSkillsWebservice?.getCleintSpacilSkills("es-ES")
        else
            spacialSkillsWebservice?.getCleintSpacilSkills("fr-CA")

        val gSon = Gson()
        val ResumeJSON = gSon.toJson(resumeResponse)
        mPreferenceManager.setStringPreference(
            "ResumeProfileAll",
            ResumeJSON
        )
    }

    /**
     * Ends the chain after resumes, so the special-skill summary is not refreshed.
     */
    override fun onActorResumesError(responseError: ResponseError?) {
        dismissProgressDialog()
    }

    /**
     * Ends the chain after resumes, in the same way as the error case.
     */
    override fun onActorResumesFailure(message: String?) {
        dismissProgressDialog()
    }

    override fun onSpacialSkillsFailure(message: String?) {
        TODO("not implemented")
    }

    override fun onSpacialSkillsError(responseError: ResponseError?) {
        TODO("not implemented")
    }

    /**
     * Last step of the chain. It hands the actor's selected skill entries to the special-skill
     * summary.
     */
    override fun onSpacialSkillsSuccess(specialSkillResponse: MutableList<SpacialSkillsModel>?) {
        setupSpecialSkillData(specialSkillResponse)
    }

    /**
     * ACTION_REFRESH_MEDIA and info_updated, matched without regard to case, each rerun the full
     * chain with the progress dialog. A null action makes requireNonNull throw, and that exception
     * is caught and printed, as is any exception from loadData.
     */
    private val broadcastReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                try {
                    if (Objects.requireNonNull(intent.action).equals("ACTION_REFRESH_MEDIA", ignoreCase = true)) {
                        loadData()
                    }
                    if (intent.action.equals("info_updated", ignoreCase = true)) {
                        loadData()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

}
