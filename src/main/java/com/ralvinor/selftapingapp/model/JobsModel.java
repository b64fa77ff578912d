/*
 * Holds a list of open job listings plus a total count, annotated for Gson so each field maps to
 * the JSON key named in @SerializedName. JobsModel carries totalCount and a list of OpenJob
 * entries. Each OpenJob nests a MediaType, a list of City entries and a DirectorInfo, and
 * DirectorInfo in turn nests a DirectorHomeCity. All nested types are non-static inner classes, so
 * each instance belongs to an enclosing JobsModel, and code that builds them by hand must write
 * outer.new OpenJob(). Numbers and flags are boxed, so a key missing from the JSON leaves null,
 * and dates stay as the raw strings sent.
 */
package com.ralvinor.selftapingapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one runs and openJobs starts as null. No
 * serialVersionUID is declared, so the runtime derives one from the class shape, and adding,
 * removing or renaming fields changes it for previously serialized copies.
 */
public class JobsModel implements Serializable{

    /**
     * Integer rather than int, so an absent totalCount key leaves null, and unboxing that into an
     * int throws NullPointerException. Nothing in this class ties it to openJobs.size().
     */
    @SerializedName("totalCount")
    @Expose
    private Integer totalCount;
    /**
     * Stays null when the openJobs key is missing, so callers must check for null before
     * iterating.
     */
    @SerializedName("openJobs")
    @Expose
    private List<OpenJob> openJobs = null;

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Returns the stored list itself, not a copy, so adding, removing or sorting through it
     * changes this model.
     */
    public List<OpenJob> getOpenJobs() {
        return openJobs;
    }

    public void setOpenJobs(List<OpenJob> openJobs) {
        this.openJobs = openJobs;
    }

    /**
     * Non-static, so each instance holds a hidden reference to an enclosing JobsModel.
     * DirectorInfo.directorHomeCity holds one of these.
     */
    public class DirectorHomeCity implements Serializable{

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
     * Has the same id, name and description shape as DirectorHomeCity and MediaType, but it is a
     * distinct type, so values cannot be assigned across them. OpenJob.cities holds a list of
     * these.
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
     * Holds the director details nested in each OpenJob. city and province are plain strings kept
     * apart from the structured directorHomeCity object, and nothing here keeps the two in
     * agreement.
     */
    public class DirectorInfo  implements Serializable{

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
        @SerializedName("city")
        @Expose
        private String city;
        @SerializedName("province")
        @Expose
        private String province;
        /**
         * isVerified and hasLogo are boxed Booleans, so a missing key gives null. Testing them
         * with Boolean.TRUE.equals avoids the NullPointerException that unboxing null would throw.
         */
        @SerializedName("isVerified")
        @Expose
        private Boolean isVerified;
        @SerializedName("hasLogo")
        @Expose
        private Boolean hasLogo;
        /**
         * Holds a nested object, not a string, so it is parsed from a JSON object under
         * directorHomeCity and stays null when that key is absent.
         */
        @SerializedName("directorHomeCity")
        @Expose
        private DirectorHomeCity directorHomeCity;
        @SerializedName("directorLogoUrl")
        @Expose
        private String directorLogoUrl;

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

        public String getDirectorLogoUrl() {
            return directorLogoUrl;
        }

        public void setDirectorLogoUrl(String directorLogoUrl) {
            this.directorLogoUrl = directorLogoUrl;
        }

    }public class MediaType implements Serializable {

        /**
         * These are the fields of MediaType, the single object at OpenJob.mediaType. It uses the
         * same key names as City and DirectorHomeCity.
         */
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
     * Holds one job listing. As an inner class it has a hidden field pointing at its enclosing
     * JobsModel, so writing an OpenJob with Java serialization writes that JobsModel along with
     * it.
     */
    public class OpenJob implements Serializable{

        boolean isBookmark;
        @SerializedName("jobId")
        @Expose
        private Integer jobId;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("agentType")
        @Expose
        private Integer agentType;
        @SerializedName("isPaid")
        @Expose
        private Boolean isPaid;
        @SerializedName("hasSubmittedRole")
        @Expose
        private Boolean hasSubmittedRole;
        @SerializedName("hasDraftRole")
        @Expose
        private Boolean hasDraftRole;
        /**
         * A list of City objects, null when the cities key is absent.
         */
        @SerializedName("cities")
        @Expose
        private List<City> cities = null;
        @SerializedName("mediaType")
        @Expose
        private MediaType mediaType;
        /**
         * modifyDate, submissionDate and deadlineDate are kept as the raw JSON strings. No format
         * is parsed or checked here, so ordering or comparing them needs parsing elsewhere.
         */
        @SerializedName("modifyDate")
        @Expose
        private String modifyDate;
        @SerializedName("submissionDate")
        @Expose
        private String submissionDate;
        @SerializedName("deadlineDate")
        @Expose
        private String deadlineDate;
        /**
         * openCall is an Integer, not a Boolean, so whatever number the JSON sends is stored
         * unchanged and may be null.
         */
        @SerializedName("openCall")
        @Expose
        private Integer openCall;
        @SerializedName("jobDescription")
        @Expose
        private String jobDescription;
        @SerializedName("readMore")
        @Expose
        private Boolean readMore;
        /**
         * episode is held as a string while serial is a number. Both are stored exactly as sent,
         * with no link enforced between them.
         */
        @SerializedName("episode")
        @Expose
        private String episode;
        @SerializedName("serial")
        @Expose
        private Integer serial;
        @SerializedName("unionId")
        @Expose
        private Integer unionId;
        @SerializedName("jobSubTypeId")
        @Expose
        private Integer jobSubTypeId;
        @SerializedName("jobSubTypeName")
        @Expose
        private String jobSubTypeName;
        @SerializedName("isUrgent")
        @Expose
        private Boolean isUrgent;
        @SerializedName("isOpen")
        @Expose
        private Boolean isOpen;
        @SerializedName("rowNumber")
        @Expose
        private Integer rowNumber;
        @SerializedName("castingOther")
        @Expose
        private String castingOther;
        @SerializedName("unionName")
        @Expose
        private String unionName;
        /**
         * rolesCount and filteredRoleCount are two independent counts from the JSON. Nothing here
         * checks that the filtered count stays within the total.
         */
        @SerializedName("rolesCount")
        @Expose
        private Integer rolesCount;
        @SerializedName("filteredRoleCount")
        @Expose
        private Integer filteredRoleCount;
        @SerializedName("directorInfo")
        @Expose
        private DirectorInfo directorInfo;

        /**
         * Returns the primitive flag, so unlike the Boolean getters in this class it never yields
         * null.
         */
        public boolean isBookmark() {
            return isBookmark;
        }

        public void setBookmark(boolean bookmark) {
            isBookmark = bookmark;
        }

        public Integer getJobId() {
            return jobId;
        }

        public void setJobId(Integer jobId) {
            this.jobId = jobId;
        }

        public Integer getAgentType() {
            return agentType;
        }

        public void setAgentType(Integer agentType) {
            this.agentType = agentType;
        }

        /**
         * Returns the stored list, not a copy, and null when the JSON had no cities.
         */
        public List<City> getCities() {
            return cities;
        }

        public void setCities(List<City> cities) {
            this.cities = cities;
        }

        public MediaType getMediaType() {
            return mediaType;
        }

        public void setMediaType(MediaType mediaType) {
            this.mediaType = mediaType;
        }

        public String getModifyDate() {
            return modifyDate;
        }

        public void setModifyDate(String modifyDate) {
            this.modifyDate = modifyDate;
        }

        public String getDeadlineDate() {
            return deadlineDate;
        }

        public void setDeadlineDate(String deadlineDate) {
            this.deadlineDate = deadlineDate;
        }

        public Integer getOpenCall() {
            return openCall;
        }

        public void setOpenCall(Integer openCall) {
            this.openCall = openCall;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getJobDescription() {
            return jobDescription;
        }

        public void setJobDescription(String jobDescription) {
            this.jobDescription = jobDescription;
        }

        public Boolean getReadMore() {
            return readMore;
        }

        public void setReadMore(Boolean readMore) {
            this.readMore = readMore;
        }

        public String getEpisode() {
            return episode;
        }

        public void setEpisode(String episode) {
            this.episode = episode;
        }

        public Integer getSerial() {
            return serial;
        }

        public void setSerial(Integer serial) {
            this.serial = serial;
        }

        /**
         * Like the other Boolean getters here, this returns null for a key the JSON omitted, so
         * checking it with if (getIsPaid()) can throw.
         */
        public Boolean getIsPaid() {
            return isPaid;
        }

        public void setIsPaid(Boolean isPaid) {
            this.isPaid = isPaid;
        }

        public Boolean getHasSubmittedRole() {
            return hasSubmittedRole;
        }

        public void setHasSubmittedRole(Boolean hasSubmittedRole) {
            this.hasSubmittedRole = hasSubmittedRole;
        }

        public Boolean getHasDraftRole() {
            return hasDraftRole;
        }

        public void setHasDraftRole(Boolean hasDraftRole) {
            this.hasDraftRole = hasDraftRole;
        }

        public String getSubmissionDate() {
            return submissionDate;
        }

        public void setSubmissionDate(String submissionDate) {
            this.submissionDate = submissionDate;
        }

        public Integer getUnionId() {
            return unionId;
        }

        public void setUnionId(Integer unionId) {
            this.unionId = unionId;
        }

        public String getCastingOther() {
            return castingOther;
        }

        public void setCastingOther(String castingOther) {
            this.castingOther = castingOther;
        }

        public Boolean getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(Boolean isOpen) {
            this.isOpen = isOpen;
        }

        public Integer getRowNumber() {
            return rowNumber;
        }

        public void setRowNumber(Integer rowNumber) {
            this.rowNumber = rowNumber;
        }

        public String getJobSubTypeName() {
            return jobSubTypeName;
        }

        public void setJobSubTypeName(String jobSubTypeName) {
            this.jobSubTypeName = jobSubTypeName;
        }

        public Integer getJobSubTypeId() {
            return jobSubTypeId;
        }

        public void setJobSubTypeId(Integer jobSubTypeId) {
            this.jobSubTypeId = jobSubTypeId;
        }

        public String getUnionName() {
            return unionName;
        }

        public void setUnionName(String unionName) {
            this.unionName = unionName;
        }

        public Integer getRolesCount() {
            return rolesCount;
        }

        public void setRolesCount(Integer rolesCount) {
            this.rolesCount = rolesCount;
        }

        public Integer getFilteredRoleCount() {
            return filteredRoleCount;
        }

        public void setFilteredRoleCount(Integer filteredRoleCount) {
            this.filteredRoleCount = filteredRoleCount;
        }

        public DirectorInfo getDirectorInfo() {
            return directorInfo;
        }

        public void setDirectorInfo(DirectorInfo directorInfo) {
            this.directorInfo = directorInfo;
        }

        public Boolean getIsUrgent() {
            return isUrgent;
        }

        public void setIsUrgent(Boolean isUrgent) {
            this.isUrgent = isUrgent;
        }

    }
}
