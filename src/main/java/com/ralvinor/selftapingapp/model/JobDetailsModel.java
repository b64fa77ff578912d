/*
 * Holds the full detail record of one job as decoded from JSON by Gson, where each field's
 * @SerializedName gives the JSON key it is read from and written to. Nested JSON objects and
 * arrays land in the inner classes declared below, such as roles, spots, cities and director info.
 * Values go into the fields through Gson's reflection or the setters and come back out through the
 * getters. No method computes, validates or cross-checks anything, so related fields such as
 * jobSubType and jobSubTypeId, or the top-level roles and the roles inside each spot, agree only
 * if the JSON does. The outer class and every inner class here implement Serializable, and each
 * inner class is non-static, so code outside must create one through an existing JobDetailsModel
 * instance.
 */
package com.ralvinor.selftapingapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JobDetailsModel implements Serializable {
    /**
     * A primitive int, unlike the Integer ids below, so a missing or null "videoId" key leaves it
     * at 0. A caller cannot tell an absent value from a real 0.
     */
    @SerializedName("videoId")
    @Expose
    private int videoId;

    /**
     * A wrapper Integer, so it stays null when the JSON has no "unionId". Reading it into an int
     * without a null check would throw a NullPointerException.
     */
    @SerializedName("unionId")
    @Expose
    private Integer unionId;
    @SerializedName("unionName")
    @Expose
    private String unionName;
    /**
     * Dates in this class are kept as the raw JSON strings. Nothing here parses them or checks
     * their format, so any comparison or display formatting is left to the caller.
     */
    @SerializedName("modifyDate")
    @Expose
    private String modifyDate;
    @SerializedName("auditionDate")
    @Expose
    private String auditionDate;

    /**
     * Stays null when "roles" is missing or null in the JSON, and becomes an empty list for an
     * empty array. Callers must therefore check for null before iterating, not just for emptiness.
     */
    @SerializedName("roles")
    @Expose
    private List<Role> roles = null;

    @SerializedName("associatedBreakdowns")
    @Expose
    private List<AssociatedBreakdown> associatedBreakdowns = null;

    /**
     * Decoded into the ShowSide inner class, which has the same id and sideUrl shape as the
     * per-role Side class but is a distinct type, so one cannot be assigned to the other.
     */
    @SerializedName("showSide")
    @Expose
    private ShowSide showSide;
    /**
     * Unlike showSide and each Role's side, this key is decoded into a type declared on
     * DraftJobsModel rather than in this class. Code moving side data between the three fields has
     * to copy values rather than assign objects.
     */
    @SerializedName("side")
    @Expose
    private DraftJobsModel.SubmittedJob.SideModel side;
    /**
     * A Boolean wrapper, so a missing "hasSide" key leaves it null. Using it directly in an if
     * statement unboxes it and throws a NullPointerException in that case. Nothing here ties its
     * value to whether side or showSide is actually present.
     */
    @SerializedName("hasSide")
    @Expose
    private Boolean hasSide;
    @SerializedName("roleName")
    @Expose
    private String roleName;

    @SerializedName("productionCompany")
    @Expose
    private String productionCompany;

    @SerializedName("cities")
    @Expose
    private List<City> cities = null;

    /**
     * Decoded into the MediaType inner class by declared type alone; any JSON object under this
     * key is read into its id, name and description fields.
     */
    @SerializedName("mediaType")
    @Expose
    private MediaType mediaType;
    @SerializedName("castingDirector")
    @Expose
    private String castingDirector;
    /**
     * Like hasDraftRole below, a nullable Boolean set only from the JSON. Nothing in this class
     * derives it from the isSubmitted flags on the individual roles.
     */
    @SerializedName("hasSubmittedRole")
    @Expose
    private Boolean hasSubmittedRole;
    @SerializedName("submissionDate")
    @Expose
    private String submissionDate;
    @SerializedName("hasDraftRole")
    @Expose
    private Boolean hasDraftRole;

    /**
     * Stored as the raw JSON string like the other dates, so ordering it against auditionDate or
     * shootStartDate requires parsing by the caller.
     */
    @SerializedName("deadlineDate")
    @Expose
    private String deadlineDate;
    @SerializedName("castingAssistant")
    @Expose
    private String castingAssistant;
    @SerializedName("fullSides")
    @Expose
    private String fullSides;

    @SerializedName("castingAssociate")
    @Expose
    private String castingAssociate;
    @SerializedName("contactAddress")
    @Expose
    private String contactAddress;
    /**
     * A nullable Integer kept separately from jobId and clientId. Nothing here links or checks the
     * three ids against each other.
     */
    @SerializedName("showsId")
    @Expose
    private Integer showsId;
    @SerializedName("castingOther")
    @Expose
    private String castingOther;
    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("comments")
    @Expose
    private String comments;
    @SerializedName("submission")
    @Expose
    private String submission;
    /**
     * Holds the text form while jobSubTypeId below holds the numeric form. Both are filled
     * independently from their own keys, and setting one does not update the other.
     */
    @SerializedName("jobSubType")
    @Expose
    private String jobSubType;
    @SerializedName("languagesRequired")
    @Expose
    private String languagesRequired;
    @SerializedName("auditionNote")
    @Expose
    private String auditionNote;
    @SerializedName("auditionLocation")
    @Expose
    private String auditionLocation;
    @SerializedName("callbackNote")
    @Expose
    private String callbackNote;
    @SerializedName("shootStartNote")
    @Expose
    private String shootStartNote;
    @SerializedName("shootEndNote")
    @Expose
    private String shootEndNote;
    @SerializedName("travelNote")
    @Expose
    private String travelNote;
    @SerializedName("ratesAndUnion")
    @Expose
    private String ratesAndUnion;
    @SerializedName("conflicts")
    @Expose
    private String conflicts;
    @SerializedName("markets")
    @Expose
    private String markets;

    /**
     * Null when "spots" is absent. Each Spot carries its own roles list, which is a separate list
     * from the top-level roles field even when the JSON repeats the same roles in both places.
     */
    @SerializedName("spots")
    @Expose
    private List<Spot> spots = null;

    /**
     * Nullable Integer, so a missing "jobId" gives null rather than 0, unlike the primitive
     * videoId above.
     */
    @SerializedName("jobId")
    @Expose
    private Integer jobId;
    @SerializedName("clientId")
    @Expose
    private Integer clientId;
    @SerializedName("jobSubTypeId")
    @Expose
    private Integer jobSubTypeId;
    @SerializedName("jobDescription")
    @Expose
    private String jobDescription;
    @SerializedName("auditionStartDate")
    @Expose
    private String auditionStartDate;
    @SerializedName("auditionEndDate")
    @Expose
    private String auditionEndDate;
    @SerializedName("callbackDate")
    @Expose
    private String callbackDate;
    @SerializedName("shootStartDate")
    @Expose
    private String shootStartDate;
    @SerializedName("shootEndDate")
    @Expose
    private String shootEndDate;
    @SerializedName("shootLocation")
    @Expose
    private String shootLocation;
    /**
     * Kept as the raw number from the JSON. This class maps it to no named value, so any meaning
     * is applied by the code that reads it.
     */
    @SerializedName("submissionFormat")
    @Expose
    private Integer submissionFormat;
    /**
     * The structured director record. It is independent of the plain director string two fields
     * below, and either may be present without the other.
     */
    @SerializedName("directorInfo")
    @Expose
    private DirectorInfo directorInfo;

    @SerializedName("director")
    @Expose
    private String director;
    @SerializedName("writer")
    @Expose
    private String writer;
    @SerializedName("producers")
    @Expose
    private String producers;
    @SerializedName("executiveProducer")
    @Expose
    private String executiveProducer;
    @SerializedName("coExecProducer")
    @Expose
    private String coExecProducer;
    @SerializedName("episode")
    @Expose
    private String episode;
    @SerializedName("rehearsalsStart")
    @Expose
    private String rehearsalsStart;
    @SerializedName("opening")
    @Expose
    private String opening;
    @SerializedName("previews")
    @Expose
    private String previews;
    @SerializedName("closing")
    @Expose
    private String closing;
    @SerializedName("scriptAvailability")
    @Expose
    private String scriptAvailability;
    /**
     * Plain strings read verbatim from "shoot1" and "shoot2". They are separate from
     * shootStartDate and shootEndDate, and nothing here copies between them.
     */
    @SerializedName("shoot1")
    @Expose
    private String shoot1;
    @SerializedName("shoot2")
    @Expose
    private String shoot2;
    @SerializedName("network")
    @Expose
    private String network;
    @SerializedName("office")
    @Expose
    private String office;
    @SerializedName("studio")
    @Expose
    private String studio;
    @SerializedName("preScreens")
    @Expose
    private String preScreens;
    /**
     * Each customTitle/customValue pair is stored as two independent strings. Nothing keeps a
     * title and its value set together, so either may be null while the other has text.
     */
    @SerializedName("customTitle1")
    @Expose
    private String customTitle1;
    @SerializedName("customValue1")
    @Expose
    private String customValue1;
    @SerializedName("customTitle2")
    @Expose
    private String customTitle2;
    @SerializedName("customValue2")
    @Expose
    private String customValue2;

    /**
     * Returns 0, not null, when the JSON had no "videoId", because the field is a primitive int.
     */
    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    /**
     * May return null; compare with Boolean.TRUE.equals(...) rather than unboxing when the key
     * might be absent.
     */
    public Boolean getHasSide() {
        return hasSide;
    }

    public void setHasSide(Boolean hasSide) {
        this.hasSide = hasSide;
    }

    /**
     * Returns the DraftJobsModel side object exactly as Gson built it, or null when "side" was
     * absent.
     */
    public DraftJobsModel.SubmittedJob.SideModel getSide() {
        return side;
    }

    public void setSide(DraftJobsModel.SubmittedJob.SideModel side) {
        this.side = side;
    }

    public String getProducers() {
        return producers;
    }

    public void setProducers(String producers) {
        this.producers = producers;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getCoExecProducer() {
        return coExecProducer;
    }

    public void setCoExecProducer(String coExecProducer) {
        this.coExecProducer = coExecProducer;
    }

    public String getEpisode() {
        return episode;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }

    public String getScriptAvailability() {
        return scriptAvailability;
    }

    public void setScriptAvailability(String scriptAvailability) {
        this.scriptAvailability = scriptAvailability;
    }

    public String getOffice() {
        return office;
    }

    public void setOffice(String office) {
        this.office = office;
    }

    public String getPreScreens() {
        return preScreens;
    }

    public void setPreScreens(String preScreens) {
        this.preScreens = preScreens;
    }

    public String getShoot1() {
        return shoot1;
    }

    public void setShoot1(String shoot1) {
        this.shoot1 = shoot1;
    }

    public String getShoot2() {
        return shoot2;
    }

    public void setShoot2(String shoot2) {
        this.shoot2 = shoot2;
    }

    public String getExecutiveProducer() {
        return executiveProducer;
    }

    public void setExecutiveProducer(String executiveProducer) {
        this.executiveProducer = executiveProducer;
    }

    public String getRehearsalsStart() {
        return rehearsalsStart;
    }

    public void setRehearsalsStart(String rehearsalsStart) {
        this.rehearsalsStart = rehearsalsStart;
    }

    public String getPreviews() {
        return previews;
    }

    public void setPreviews(String previews) {
        this.previews = previews;
    }

    public String getOpening() {
        return opening;
    }

    public void setOpening(String opening) {
        this.opening = opening;
    }

    public String getClosing() {
        return closing;
    }

    public void setClosing(String closing) {
        this.closing = closing;
    }

    public String getCustomTitle1() {
        return customTitle1;
    }

    public void setCustomTitle1(String customTitle1) {
        this.customTitle1 = customTitle1;
    }

    public String getCustomValue1() {
        return customValue1;
    }

    public void setCustomValue1(String customValue1) {
        this.customValue1 = customValue1;
    }

    public String getCustomTitle2() {
        return customTitle2;
    }

    public void setCustomTitle2(String customTitle2) {
        this.customTitle2 = customTitle2;
    }

    public String getCustomValue2() {
        return customValue2;
    }

    public void setCustomValue2(String customValue2) {
        this.customValue2 = customValue2;
    }

    public String getWriter() {
        return writer;
    }

    public void setWriter(String writer) {
        this.writer = writer;
    }

    public String getStudio() {
        return studio;
    }

    public void setStudio(String studio) {
        this.studio = studio;
    }

    public String getJobDescription() {
        return jobDescription;
    }

    public void setJobDescription(String jobDescription) {
        this.jobDescription = jobDescription;
    }

    public String getAuditionStartDate() {
        return auditionStartDate;
    }

    public void setAuditionStartDate(String auditionStartDate) {
        this.auditionStartDate = auditionStartDate;
    }

    public String getAuditionEndDate() {
        return auditionEndDate;
    }

    public void setAuditionEndDate(String auditionEndDate) {
        this.auditionEndDate = auditionEndDate;
    }

    public String getCallbackDate() {
        return callbackDate;
    }

    public void setCallbackDate(String callbackDate) {
        this.callbackDate = callbackDate;
    }

    public String getShootStartDate() {
        return shootStartDate;
    }

    public void setShootStartDate(String shootStartDate) {
        this.shootStartDate = shootStartDate;
    }

    public String getShootEndDate() {
        return shootEndDate;
    }

    public void setShootEndDate(String shootEndDate) {
        this.shootEndDate = shootEndDate;
    }

    public String getShootLocation() {
        return shootLocation;
    }

    public void setShootLocation(String shootLocation) {
        this.shootLocation = shootLocation;
    }

    public Integer getSubmissionFormat() {
        return submissionFormat;
    }

    public void setSubmissionFormat(Integer submissionFormat) {
        this.submissionFormat = submissionFormat;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing roles through the result
     * changes this model. The result is null when the JSON had no "roles".
     */
    public List<Role> getRoles() {
        return roles;
    }

    /**
     * Stores the given reference as-is. Later changes to the caller's list show through this
     * model, and passing null restores the absent state.
     */
    public void setRoles(List<Role> roles) {
        this.roles = roles;
    }

    public ShowSide getShowSide() {
        return showSide;
    }

    public void setShowSide(ShowSide showSide) {
        this.showSide = showSide;
    }

    public List<AssociatedBreakdown> getAssociatedBreakdowns() {
        return associatedBreakdowns;
    }

    public void setAssociatedBreakdowns(List<AssociatedBreakdown> associatedBreakdowns) {
        this.associatedBreakdowns = associatedBreakdowns;
    }

    public String getProductionCompany() {
        return productionCompany;
    }

    public void setProductionCompany(String productionCompany) {
        this.productionCompany = productionCompany;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public String getCastingDirector() {
        return castingDirector;
    }

    public void setCastingDirector(String castingDirector) {
        this.castingDirector = castingDirector;
    }

    /**
     * May return null when the key is missing; unboxing without a check throws a
     * NullPointerException.
     */
    public Boolean getHasSubmittedRole() {
        return hasSubmittedRole;
    }

    public void setHasSubmittedRole(Boolean hasSubmittedRole) {
        this.hasSubmittedRole = hasSubmittedRole;
    }

    public String getSubmissionDate() {
        return submissionDate;
    }

    public void setSubmissionDate(String submissionDate) {
        this.submissionDate = submissionDate;
    }

    public Boolean getHasDraftRole() {
        return hasDraftRole;
    }

    public void setHasDraftRole(Boolean hasDraftRole) {
        this.hasDraftRole = hasDraftRole;
    }

    public String getCastingAssistant() {
        return castingAssistant;
    }

    public void setCastingAssistant(String castingAssistant) {
        this.castingAssistant = castingAssistant;
    }

    public String getFullSides() {
        return fullSides;
    }

    public void setFullSides(String fullSides) {
        this.fullSides = fullSides;
    }

    public String getCastingAssociate() {
        return castingAssociate;
    }

    public void setCastingAssociate(String castingAssociate) {
        this.castingAssociate = castingAssociate;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public Integer getShowsId() {
        return showsId;
    }

    public void setShowsId(Integer showsId) {
        this.showsId = showsId;
    }

    public String getCastingOther() {
        return castingOther;
    }

    public void setCastingOther(String castingOther) {
        this.castingOther = castingOther;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getSubmission() {
        return submission;
    }

    public void setSubmission(String submission) {
        this.submission = submission;
    }

    public String getLanguagesRequired() {
        return languagesRequired;
    }

    public void setLanguagesRequired(String languagesRequired) {
        this.languagesRequired = languagesRequired;
    }

    public String getAuditionNote() {
        return auditionNote;
    }

    public void setAuditionNote(String auditionNote) {
        this.auditionNote = auditionNote;
    }

    public String getAuditionLocation() {
        return auditionLocation;
    }

    public void setAuditionLocation(String auditionLocation) {
        this.auditionLocation = auditionLocation;
    }

    public String getCallbackNote() {
        return callbackNote;
    }

    public void setCallbackNote(String callbackNote) {
        this.callbackNote = callbackNote;
    }

    public String getShootStartNote() {
        return shootStartNote;
    }

    public void setShootStartNote(String shootStartNote) {
        this.shootStartNote = shootStartNote;
    }

    public String getShootEndNote() {
        return shootEndNote;
    }

    public void setShootEndNote(String shootEndNote) {
        this.shootEndNote = shootEndNote;
    }

    public String getTravelNote() {
        return travelNote;
    }

    public void setTravelNote(String travelNote) {
        this.travelNote = travelNote;
    }

    public String getRatesAndUnion() {
        return ratesAndUnion;
    }

    public void setRatesAndUnion(String ratesAndUnion) {
        this.ratesAndUnion = ratesAndUnion;
    }

    public String getConflicts() {
        return conflicts;
    }

    public void setConflicts(String conflicts) {
        this.conflicts = conflicts;
    }

    public String getMarkets() {
        return markets;
    }

    public void setMarkets(String markets) {
        this.markets = markets;
    }

    /**
     * Returns the stored list or null. Each element's roles list is likewise returned by reference
     * from Spot.getRoles.
     */
    public List<Spot> getSpots() {
        return spots;
    }

    public void setSpots(List<Spot> spots) {
        this.spots = spots;
    }

    public Integer getJobId() {
        return jobId;
    }

    public void setJobId(Integer jobId) {
        this.jobId = jobId;
    }

    public Integer getClientId() {
        return clientId;
    }

    public void setClientId(Integer clientId) {
        this.clientId = clientId;
    }

    public Integer getJobSubTypeId() {
        return jobSubTypeId;
    }

    public void setJobSubTypeId(Integer jobSubTypeId) {
        this.jobSubTypeId = jobSubTypeId;
    }

    public String getJobSubType() {
        return jobSubType;
    }

    public void setJobSubType(String jobSubType) {
        this.jobSubType = jobSubType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getDeadlineDate() {
        return deadlineDate;
    }

    public void setDeadlineDate(String deadlineDate) {
        this.deadlineDate = deadlineDate;
    }

    /**
     * Null when "directorInfo" is absent, so callers reading its name or logo must check before
     * dereferencing.
     */
    public DirectorInfo getDirectorInfo() {
        return directorInfo;
    }

    public void setDirectorInfo(DirectorInfo directorInfo) {
        this.directorInfo = directorInfo;
    }

    /**
     * Returns the stored list of City objects or null. The list keeps the order of the JSON array,
     * since Gson fills it element by element.
     */
    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }

    public String getAuditionDate() {
        return auditionDate;
    }

    public void setAuditionDate(String auditionDate) {
        this.auditionDate = auditionDate;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public Integer getUnionId() {
        return unionId;
    }

    public void setUnionId(Integer unionId) {
        this.unionId = unionId;
    }

    public String getUnionName() {
        return unionName;
    }

    public void setUnionName(String unionName) {
        this.unionName = unionName;
    }

    /**
     * A non-static inner class, so outside code creates one with an expression like model.new
     * AssociatedBreakdown(). Gson fills it by reflection from each element of the
     * "associatedBreakdowns" array.
     */
    public class AssociatedBreakdown implements Serializable {

        /**
         * Nullable Integer id read from "associatedBreakdownId". It is a different key from the
         * outer jobId, and nothing here relates the two.
         */
        @SerializedName("associatedBreakdownId")
        @Expose
        private Integer associatedBreakdownId;
        @SerializedName("title")
        @Expose
        private String title;
        /**
         * Read from the same "modifyDate" key name as the outer class, but it is its own field in
         * each breakdown, so the two values are independent.
         */
        @SerializedName("modifyDate")
        @Expose
        private String modifyDate;

        public Integer getAssociatedBreakdownId() {
            return associatedBreakdownId;
        }

        public void setAssociatedBreakdownId(Integer associatedBreakdownId) {
            this.associatedBreakdownId = associatedBreakdownId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getModifyDate() {
            return modifyDate;
        }

        public void setModifyDate(String modifyDate) {
            this.modifyDate = modifyDate;
        }

    }


    /**
     * Same id, name and description shape as DirectorHomeCity and MediaType, but Gson picks this
     * class only because the cities field declares List<City>.
     */
    public class City implements Serializable {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("description")
        @Expose
        private String description;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

    }


    /**
     * Identical in fields to City but a separate type, so a City cannot be stored in
     * directorHomeCity without copying its values across.
     */
    public class DirectorHomeCity implements Serializable {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("description")
        @Expose
        private String description;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

    }

    /**
     * Decoded from the "directorInfo" object. Its plain city and province strings sit beside the
     * structured directorHomeCity, and each is filled only from its own key.
     */
    public class DirectorInfo implements Serializable {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("fullName")
        @Expose
        private String fullName;
        @SerializedName("firstName")
        @Expose
        private String firstName;
        @SerializedName("lastName")
        @Expose
        private String lastName;
        @SerializedName("company")
        @Expose
        private String company;
        /**
         * A plain string, separate from directorHomeCity below. The two can disagree or be present
         * one without the other.
         */
        @SerializedName("city")
        @Expose
        private String city;
        @SerializedName("province")
        @Expose
        private String province;
        /**
         * The JSON key is "isVerified", so the field keeps that name and its accessors become
         * getIsVerified and setIsVerified rather than isVerified.
         */
        @SerializedName("isVerified")
        @Expose
        private Boolean isVerified;
        /**
         * Independent of directorLogoUrl, so hasLogo may be true while the URL is null, or the
         * reverse; callers displaying a logo should check the URL itself.
         */
        @SerializedName("hasLogo")
        @Expose
        private Boolean hasLogo;
        @SerializedName("directorLogoUrl")
        @Expose
        private String directorLogoUrl;
        @SerializedName("directorHomeCity")
        @Expose
        private DirectorHomeCity directorHomeCity;

        public String getDirectorLogoUrl() {
            return directorLogoUrl;
        }

        public void setDirectorLogoUrl(String directorLogoUrl) {
            this.directorLogoUrl = directorLogoUrl;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        /**
         * Returns the wrapper Boolean, which is null when "isVerified" was missing from the JSON.
         */
        public Boolean getIsVerified() {
            return isVerified;
        }

        public void setIsVerified(Boolean isVerified) {
            this.isVerified = isVerified;
        }

        public Boolean getHasLogo() {
            return hasLogo;
        }

        public void setHasLogo(Boolean hasLogo) {
            this.hasLogo = hasLogo;
        }

        public DirectorHomeCity getDirectorHomeCity() {
            return directorHomeCity;
        }

        public void setDirectorHomeCity(DirectorHomeCity directorHomeCity) {
            this.directorHomeCity = directorHomeCity;
        }

    }

    /**
     * Holds only id and name, read from each role's "roleType" object. Gender has the same two
     * fields but is a separate type.
     */
    public class RoleType implements Serializable {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    /**
     * One role as it appears in the top-level roles list and in each Spot's roles. Gson decodes
     * both lists into this class, and outside code needs an enclosing instance, as in model.new
     * Role(), to create one.
     */
    public class Role implements Serializable {

        /**
         * auditionId, auditionTypeId, videoId, rosterId and agentId are primitive ints. An absent
         * key leaves each at 0, whereas the Integer fields further down stay null.
         */
        @SerializedName("auditionId")
        @Expose
        private int auditionId;
        @SerializedName("auditionTypeId")
        @Expose
        private int auditionTypeId;
        @SerializedName("auditionGuid")
        @Expose
        private String auditionGuid;
        /**
         * The role keeps three video references side by side: this single int, the videoIds list
         * and the videos list. Each is filled from its own key, and nothing keeps them in step.
         */
        @SerializedName("videoId")
        @Expose
        private int videoId;
        @SerializedName("rosterId")
        @Expose
        private int rosterId;
        @SerializedName("agentId")
        @Expose
        private int agentId;
        @SerializedName("roleType")
        @Expose
        private RoleType roleType;
        /**
         * fromAge and toAge are nullable and filled independently, so either end of the range may
         * be null while the other is set.
         */
        @SerializedName("fromAge")
        @Expose
        private Integer fromAge;
        @SerializedName("toAge")
        @Expose
        private Integer toAge;
        @SerializedName("gender")
        @Expose
        private Gender gender;
        /**
         * Uses the Side inner class, not the DraftJobsModel side type the outer side field uses,
         * so a role's side and the job's side are different types.
         */
        @SerializedName("side")
        @Expose
        private Side side;

        /**
         * isSubmitted and isDraft are separate nullable Booleans. Nothing in this class prevents
         * both from being true, or both from being null.
         */
        @SerializedName("isSubmitted")
        @Expose
        private Boolean isSubmitted;
        @SerializedName("statusDate")
        @Expose
        private String statusDate;
        @SerializedName("headShotId")
        @Expose
        private Integer headShotId;
        /**
         * Null when the key is absent. When present, it holds the ids in JSON array order.
         */
        @SerializedName("resumeIds")
        @Expose
        private List<Integer> resumeIds = null;

        @SerializedName("notes")
        @Expose
        private String notes;
        @SerializedName("isDraft")
        @Expose
        private Boolean isDraft;
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("roleDescription")
        @Expose
        private String roleDescription;
        @SerializedName("hasSide")
        @Expose
        private Boolean hasSide;
        /**
         * A nullable Integer read from "spotId". Spot has a field with the same key, and nothing
         * here resolves or checks that a matching Spot exists.
         */
        @SerializedName("spotId")
        @Expose
        private Integer spotId;
        @SerializedName("videoIds")
        @Expose
        private List<Integer> videoIds = null;
        /**
         * Elements are decoded into a type declared on DraftJobsModel. The list is null when
         * "videos" is absent, even if videoIds or videoId is set.
         */
        @SerializedName("videos")
        @Expose
        private List<DraftJobsModel.SubmittedJob.Video> videos = null;

        public List<Integer> getVideoIds() {
            return videoIds;
        }

        public void setVideoIds(List<Integer> videoIds) {
            this.videoIds = videoIds;
        }

        public List<DraftJobsModel.SubmittedJob.Video> getVideos() {
            return videos;
        }

        public void setVideos(List<DraftJobsModel.SubmittedJob.Video> videos) {
            this.videos = videos;
        }

        /**
         * Returns 0 when the JSON had no "auditionId", since the field is a primitive int.
         */
        public int getAuditionId() {
            return auditionId;
        }

        public void setAuditionId(int auditionId) {
            this.auditionId = auditionId;
        }

        public int getAuditionTypeId() {
            return auditionTypeId;
        }

        public void setAuditionTypeId(int auditionTypeId) {
            this.auditionTypeId = auditionTypeId;
        }

        public String getAuditionGuid() {
            return auditionGuid;
        }

        public void setAuditionGuid(String auditionGuid) {
            this.auditionGuid = auditionGuid;
        }

        public int getVideoId() {
            return videoId;
        }

        public void setVideoId(int videoId) {
            this.videoId = videoId;
        }

        public int getRosterId() {
            return rosterId;
        }

        public void setRosterId(int rosterId) {
            this.rosterId = rosterId;
        }

        public int getAgentId() {
            return agentId;
        }

        public void setAgentId(int agentId) {
            this.agentId = agentId;
        }

        public RoleType getRoleType() {
            return roleType;
        }

        public void setRoleType(RoleType roleType) {
            this.roleType = roleType;
        }

        public Integer getFromAge() {
            return fromAge;
        }

        public void setFromAge(Integer fromAge) {
            this.fromAge = fromAge;
        }

        public Integer getToAge() {
            return toAge;
        }

        public void setToAge(Integer toAge) {
            this.toAge = toAge;
        }

        public Gender getGender() {
            return gender;
        }

        public void setGender(Gender gender) {
            this.gender = gender;
        }

        public Side getSide() {
            return side;
        }

        public void setSide(Side side) {
            this.side = side;
        }

        /**
         * May be null; unboxing it in a condition throws a NullPointerException when the key was
         * missing.
         */
        public Boolean getIsSubmitted() {
            return isSubmitted;
        }

        public void setIsSubmitted(Boolean isSubmitted) {
            this.isSubmitted = isSubmitted;
        }

        public String getStatusDate() {
            return statusDate;
        }

        public void setStatusDate(String statusDate) {
            this.statusDate = statusDate;
        }

        public Integer getHeadShotId() {
            return headShotId;
        }

        public void setHeadShotId(Integer headShotId) {
            this.headShotId = headShotId;
        }

        public List<Integer> getResumeIds() {
            return resumeIds;
        }

        public void setResumeIds(List<Integer> resumeIds) {
            this.resumeIds = resumeIds;
        }

        public String getNotes() {
            return notes;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public Boolean getIsDraft() {
            return isDraft;
        }

        public void setIsDraft(Boolean isDraft) {
            this.isDraft = isDraft;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRoleDescription() {
            return roleDescription;
        }

        public void setRoleDescription(String roleDescription) {
            this.roleDescription = roleDescription;
        }

        public Boolean getHasSide() {
            return hasSide;
        }

        public void setHasSide(Boolean hasSide) {
            this.hasSide = hasSide;
        }

        public Integer getSpotId() {
            return spotId;
        }

        public void setSpotId(Integer spotId) {
            this.spotId = spotId;
        }

    }

    /**
     * Only id and name, decoded from each role's "gender" object by declared type; nothing here
     * maps the id to fixed values.
     */
    public class Gender implements Serializable {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;
        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    /**
     * Used by Role.side. It has the same two fields as ShowSide but is a distinct class, so the
     * two cannot be assigned to each other.
     */
    public class Side implements Serializable {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("sideUrl")
        @Expose
        private String sideUrl;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getSideUrl() {
            return sideUrl;
        }

        public void setSideUrl(String sideUrl) {
            this.sideUrl = sideUrl;
        }

    }

    /**
     * Used only by the outer showSide field. Its sideUrl is stored as the raw JSON string without
     * parsing.
     */
    public class ShowSide implements Serializable {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("sideUrl")
        @Expose
        private String sideUrl;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getSideUrl() {
            return sideUrl;
        }

        public void setSideUrl(String sideUrl) {
            this.sideUrl = sideUrl;
        }

    }

    /**
     * One spot in the "spots" array. It carries its own nested roles, and its jobId is stored
     * separately from the outer jobId, with nothing checking that they match.
     */
    public class Spot implements Serializable {

        @SerializedName("spotId")
        @Expose
        private Integer spotId;
        /**
         * Kept as a number only. Nothing in this class sorts spots by it, so the spots list stays
         * in the JSON array's order unless a caller sorts it.
         */
        @SerializedName("spotDisplayOrder")
        @Expose
        private Integer spotDisplayOrder;
        @SerializedName("jobId")
        @Expose
        private Integer jobId;
        @SerializedName("directorId")
        @Expose
        private Integer directorId;
        @SerializedName("spotName")
        @Expose
        private String spotName;
        @SerializedName("spotDescription")
        @Expose
        private String spotDescription;
        /**
         * Uses the same Role inner class as the outer roles list. It is null when a spot's JSON
         * has no "roles" key.
         */
        @SerializedName("roles")
        @Expose
        private List<Role> roles = null;

        public Integer getSpotId() {
            return spotId;
        }

        public void setSpotId(Integer spotId) {
            this.spotId = spotId;
        }

        public Integer getSpotDisplayOrder() {
            return spotDisplayOrder;
        }

        public void setSpotDisplayOrder(Integer spotDisplayOrder) {
            this.spotDisplayOrder = spotDisplayOrder;
        }

        public Integer getJobId() {
            return jobId;
        }

        public void setJobId(Integer jobId) {
            this.jobId = jobId;
        }

        public Integer getDirectorId() {
            return directorId;
        }

        public void setDirectorId(Integer directorId) {
            this.directorId = directorId;
        }

        public String getSpotName() {
            return spotName;
        }

        public void setSpotName(String spotName) {
            this.spotName = spotName;
        }

        public String getSpotDescription() {
            return spotDescription;
        }

        public void setSpotDescription(String spotDescription) {
            this.spotDescription = spotDescription;
        }

        /**
         * Returns this spot's own list by reference, or null. Editing it changes only this spot,
         * not the outer roles list, since the two are separate lists.
         */
        public List<Role> getRoles() {
            return roles;
        }

        public void setRoles(List<Role> roles) {
            this.roles = roles;
        }

    }


    /**
     * Read from the outer "mediaType" object. It has the same fields as City and DirectorHomeCity
     * but is selected only because mediaType declares this type.
     */
    public class MediaType implements Serializable {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("description")
        @Expose
        private String description;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

    }


}
