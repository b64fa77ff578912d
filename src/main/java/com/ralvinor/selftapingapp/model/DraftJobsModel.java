/*
 * Gson data model for a list of jobs: the top-level object carries a totalCount and a list of
 * SubmittedJob entries, and each entry nests a Role and a SideModel, while Role in turn holds
 * Video objects that carry Source and Thumbnail lists. Each field's JSON key is fixed by its
 * @SerializedName, and @Expose marks every field for inclusion when Gson is built to require that
 * annotation. Because Gson reads and writes the fields directly, renaming a field or accessor
 * leaves the JSON mapping unchanged as long as the annotation stays. Every nested type is a
 * non-static inner class declared inside SubmittedJob, so code that builds one by hand needs an
 * enclosing instance, as in job.new Role(). The accessors hold no logic: getters hand back the
 * stored object or list itself, and boxed fields remain null wherever the JSON omitted their key.
 */
package com.ralvinor.selftapingapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable with no declared serialVersionUID, so the JVM derives one from the class
 * shape; adding, removing or retyping fields here or in a nested class changes that value and
 * stops previously serialized copies from being read back.
 */
public class DraftJobsModel implements Serializable {


    /**
     * Kept exactly as sent: nothing here compares it with the size of submittedJobs, so the two
     * can differ, and it is null when the key is absent.
     */
    @SerializedName("totalCount")
    @Expose
    private Integer totalCount;
    /**
     * Starts null and stays null if the JSON has no submittedJobs key, so callers must check for
     * null before iterating; an empty JSON array gives an empty list instead.
     */
    @SerializedName("submittedJobs")
    @Expose
    private List<SubmittedJob> submittedJobs = null;

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Returns the stored list, not a copy, so adding or removing items through the result changes
     * this model directly.
     */
    public List<SubmittedJob> getSubmittedJobs() {
        return submittedJobs;
    }

    public void setSubmittedJobs(List<SubmittedJob> submittedJobs) {
        this.submittedJobs = submittedJobs;
    }


    /**
     * As an inner class, each instance holds a hidden reference to an enclosing DraftJobsModel,
     * and Java serialization writes that enclosing object together with the job.
     */
    public class SubmittedJob implements Serializable{

        /**
         * Boxed Boolean that is null when the key is missing; unboxing it in a condition such as
         * if (job.isVerifiedDirector()) then throws NullPointerException, and the same holds for
         * every Boolean and Integer field in these classes.
         */
        @SerializedName("isVerifiedDirector")
        @Expose
        private Boolean isVerifiedDirector;
        @SerializedName("role")
        @Expose
        private Role role;
        /**
         * Primitive int, unlike the boxed ids around it, so a missing key reads as 0 rather than
         * null and cannot be told apart from a real 0; auditionTypeId below behaves the same way.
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
        @SerializedName("jobId")
        @Expose
        private Integer jobId;
        @SerializedName("jobTitle")
        @Expose
        private String jobTitle;
        @SerializedName("roleId")
        @Expose
        private Integer roleId;
        @SerializedName("roleName")
        @Expose
        private String roleName;
        @SerializedName("agentFullName")
        @Expose
        private String agentFullName;
        /**
         * Dates here and in submissionDate and deadlineDate are stored as the raw JSON strings,
         * with no parsing or format check, so any comparison between them must parse them first.
         */
        @SerializedName("jobPostedDate")
        @Expose
        private String jobPostedDate;
        @SerializedName("submissionDate")
        @Expose
        private String submissionDate;
        @SerializedName("agentId")
        @Expose
        private Integer agentId;
        @SerializedName("headShotId")
        @Expose
        private Integer headShotId;
        /**
         * Declared as ArrayList rather than List, so Gson creates an ArrayList for it and
         * setResumeIds accepts only that type; Role keeps its own separate resumeIds list.
         */
        @SerializedName("resumeIds")
        @Expose
        private ArrayList<Integer> resumeIds;
        @SerializedName("rosterId")
        @Expose
        private Integer rosterId;
        @SerializedName("comments")
        @Expose
        private String comments;
        @SerializedName("jobSubTypeId")
        @Expose
        private Integer jobSubTypeId;
        @SerializedName("jobSubTypeName")
        @Expose
        private String jobSubTypeName;
        @SerializedName("deadlineDate")
        @Expose
        private String deadlineDate;
        /**
         * isDraft, isSubmitted and isExpired are three independent flags copied from the JSON;
         * nothing here makes them mutually exclusive, so any combination can arrive, including all
         * three null.
         */
        @SerializedName("isDraft")
        @Expose
        private Boolean isDraft;
        @SerializedName("isSubmitted")
        @Expose
        private Boolean isSubmitted;
        @SerializedName("isExpired")
        @Expose
        private Boolean isExpired;
        /**
         * Kept alongside jobSubTypeId and jobSubTypeName; none of the three is derived from the
         * others, so they can disagree.
         */
        @SerializedName("jobSubType")
        @Expose
        private String jobSubType;
        /**
         * Stored as the raw number received; this class attaches no meaning to its values and does
         * no range check.
         */
        @SerializedName("submissionFormat")
        @Expose
        private Integer submissionFormat;
        /**
         * Holds the nested side object, while hasSide is a separate flag, so hasSide can be true
         * with side null or the reverse; code reading side.getSideUrl() should check side itself.
         */
        @SerializedName("side")
        @Expose
        private SideModel side;
        @SerializedName("hasSide")
        @Expose
        private Boolean hasSide;

        /**
         * The accessor names follow no single pattern (isVerifiedDirector and setVerifiedDirector
         * here, getIsDraft elsewhere), which matters to tools that find properties by getter name
         * but not to the Gson mapping.
         */
        public Boolean isVerifiedDirector() {
            return isVerifiedDirector;
        }

        public void setVerifiedDirector(Boolean verifiedDirector) {
            isVerifiedDirector = verifiedDirector;
        }

        public Role getRole() {
            return role;
        }

        public void setRole(Role role) {
            this.role = role;
        }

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

        public Integer getJobId() {
            return jobId;
        }

        public void setJobId(Integer jobId) {
            this.jobId = jobId;
        }

        public String getJobTitle() {
            return jobTitle;
        }

        public void setJobTitle(String jobTitle) {
            this.jobTitle = jobTitle;
        }

        public Integer getRoleId() {
            return roleId;
        }

        public void setRoleId(Integer roleId) {
            this.roleId = roleId;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public String getAgentFullName() {
            return agentFullName;
        }

        public void setAgentFullName(String agentFullName) {
            this.agentFullName = agentFullName;
        }

        public String getJobPostedDate() {
            return jobPostedDate;
        }

        public void setJobPostedDate(String jobPostedDate) {
            this.jobPostedDate = jobPostedDate;
        }

        public String getSubmissionDate() {
            return submissionDate;
        }

        public void setSubmissionDate(String submissionDate) {
            this.submissionDate = submissionDate;
        }

        public Integer getAgentId() {
            return agentId;
        }

        public void setAgentId(Integer agentId) {
            this.agentId = agentId;
        }

        public Integer getHeadShotId() {
            return headShotId;
        }

        public void setHeadShotId(Integer headShotId) {
            this.headShotId = headShotId;
        }

        /**
         * Returns the stored list itself, null when the key was absent; changes made through it
         * show up in this job.
         */
        public ArrayList<Integer> getResumeIds() {
            return resumeIds;
        }

        public void setResumeIds(ArrayList<Integer> resumeIds) {
            this.resumeIds = resumeIds;
        }

        public Integer getRosterId() {
            return rosterId;
        }

        public void setRosterId(Integer rosterId) {
            this.rosterId = rosterId;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public Integer getJobSubTypeId() {
            return jobSubTypeId;
        }

        public void setJobSubTypeId(Integer jobSubTypeId) {
            this.jobSubTypeId = jobSubTypeId;
        }

        public String getJobSubTypeName() {
            return jobSubTypeName;
        }

        public void setJobSubTypeName(String jobSubTypeName) {
            this.jobSubTypeName = jobSubTypeName;
        }

        public String getDeadlineDate() {
            return deadlineDate;
        }

        public void setDeadlineDate(String deadlineDate) {
            this.deadlineDate = deadlineDate;
        }


        /**
         * Returns the Boolean as stored; Boolean.TRUE.equals(job.getIsDraft()) treats null as
         * false without the unboxing risk.
         */
        public Boolean getIsDraft() {
            return isDraft;
        }


        public Boolean getIsExpired() {
            return isExpired;
        }

        public void setIsDraft(Boolean isDraft) {
            this.isDraft = isDraft;
        }

        public Boolean getIsSubmitted() {
            return isSubmitted;
        }

        public void setIsSubmitted(Boolean isSubmitted) {
            this.isSubmitted = isSubmitted;
        }

        public String getJobSubType() {
            return jobSubType;
        }

        public void setJobSubType(String jobSubType) {
            this.jobSubType = jobSubType;
        }

        public Integer getSubmissionFormat() {
            return submissionFormat;
        }

        public void setSubmissionFormat(Integer submissionFormat) {
            this.submissionFormat = submissionFormat;
        }

        public SideModel getSide() {
            return side;
        }

        public void setSide(SideModel side) {
            this.side = side;
        }

        public Boolean getHasSide() {
            return hasSide;
        }

        public void setHasSide(Boolean hasSide) {
            this.hasSide = hasSide;
        }





        /**
         * In this model a Video is reached only through Role.getVideos(); it is nested in
         * SubmittedJob, so a hand-built instance needs an enclosing job, as in job.new Video().
         */
        public class Video implements Serializable {

            @SerializedName("videoId")
            @Expose
            private Integer videoId;
            @SerializedName("createdOn")
            @Expose
            private String createdOn;
            @SerializedName("description")
            @Expose
            private String description;
            @SerializedName("clientId")
            @Expose
            private Integer clientId;
            /**
             * The numeric length and lengthFriendly are stored independently; nothing here derives
             * the display text from the number or fixes a unit for it.
             */
            @SerializedName("length")
            @Expose
            private Double length;
            @SerializedName("lengthFriendly")
            @Expose
            private String lengthFriendly;
            /**
             * isPrivate and isPublic are two separate flags rather than one; nothing here prevents
             * both from being true or both false.
             */
            @SerializedName("isPrivate")
            @Expose
            private Boolean isPrivate;
            @SerializedName("isPublic")
            @Expose
            private Boolean isPublic;
            /**
             * encodingStatusId and encodingStatus are stored independently, and neither is looked
             * up from the other.
             */
            @SerializedName("encodingStatusId")
            @Expose
            private Integer encodingStatusId;
            @SerializedName("filename")
            @Expose
            private String filename;
            @SerializedName("encodingStatus")
            @Expose
            private String encodingStatus;
            /**
             * Starts null and stays null when the key is missing, while an empty JSON array yields
             * an empty list; thumbnails below follows the same rule.
             */
            @SerializedName("sources")
            @Expose
            private List<Source> sources = null;
            @SerializedName("thumbnails")
            @Expose
            private List<Thumbnail> thumbnails = null;

            public Integer getVideoId() {
                return videoId;
            }

            public void setVideoId(Integer videoId) {
                this.videoId = videoId;
            }

            public String getCreatedOn() {
                return createdOn;
            }

            public void setCreatedOn(String createdOn) {
                this.createdOn = createdOn;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public Integer getClientId() {
                return clientId;
            }

            public void setClientId(Integer clientId) {
                this.clientId = clientId;
            }

            public Double getLength() {
                return length;
            }

            public void setLength(Double length) {
                this.length = length;
            }

            public String getLengthFriendly() {
                return lengthFriendly;
            }

            public void setLengthFriendly(String lengthFriendly) {
                this.lengthFriendly = lengthFriendly;
            }

            public Boolean getIsPrivate() {
                return isPrivate;
            }

            public void setIsPrivate(Boolean isPrivate) {
                this.isPrivate = isPrivate;
            }

            public Boolean getIsPublic() {
                return isPublic;
            }

            public void setIsPublic(Boolean isPublic) {
                this.isPublic = isPublic;
            }

            public Integer getEncodingStatusId() {
                return encodingStatusId;
            }

            public void setEncodingStatusId(Integer encodingStatusId) {
                this.encodingStatusId = encodingStatusId;
            }

            public String getFilename() {
                return filename;
            }

            public void setFilename(String filename) {
                this.filename = filename;
            }

            public String getEncodingStatus() {
                return encodingStatus;
            }

            public void setEncodingStatus(String encodingStatus) {
                this.encodingStatus = encodingStatus;
            }

            public List<Source> getSources() {
                return sources;
            }

            public void setSources(List<Source> sources) {
                this.sources = sources;
            }

            public List<Thumbnail> getThumbnails() {
                return thumbnails;
            }

            public void setThumbnails(List<Thumbnail> thumbnails) {
                this.thumbnails = thumbnails;
            }
        }

        /**
         * Filled from the job's nested role object; many of its fields, such as hasSide,
         * isSubmitted, headShotId, resumeIds, rosterId, agentId and the audition ids, share names
         * with SubmittedJob fields but are separate copies that nothing keeps in step.
         */
        public class Role implements Serializable{

            @SerializedName("id")
            @Expose
            private Integer id;
            @SerializedName("name")
            @Expose
            private String name;
            @SerializedName("roleDescription")
            @Expose
            private String roleDescription;
            /**
             * fromAge and toAge are stored as sent; nothing checks that fromAge is at most toAge
             * or that either one is present.
             */
            @SerializedName("fromAge")
            @Expose
            private Integer fromAge;
            @SerializedName("toAge")
            @Expose
            private Integer toAge;
            @SerializedName("hasSide")
            @Expose
            private Boolean hasSide;
            @SerializedName("isSubmitted")
            @Expose
            private Boolean isSubmitted;
            @SerializedName("statusDate")
            @Expose
            private String statusDate;
            @SerializedName("headShotId")
            @Expose
            private Integer headShotId;
            @SerializedName("resumeIds")
            @Expose
            private List<Integer> resumeIds = null;
            /**
             * videoIds and videos are separate lists; nothing here requires videos to hold one
             * Video per id or to follow the same order.
             */
            @SerializedName("videoIds")
            @Expose
            private List<Integer> videoIds = null;
            @SerializedName("videos")
            @Expose
            private List<Video> videos = null;
            @SerializedName("notes")
            @Expose
            private String notes;
            @SerializedName("rosterId")
            @Expose
            private Integer rosterId;
            @SerializedName("agentId")
            @Expose
            private Integer agentId;
            /**
             * Boxed here, unlike SubmittedJob.auditionId, so a missing key gives null instead of
             * 0.
             */
            @SerializedName("auditionId")
            @Expose
            private Integer auditionId;
            @SerializedName("auditionGuid")
            @Expose
            private String auditionGuid;
            @SerializedName("auditionTypeId")
            @Expose
            private Integer auditionTypeId;

            public List<Integer> getVideoIds() {
                return videoIds;
            }

            public void setVideoIds(List<Integer> videoIds) {
                this.videoIds = videoIds;
            }

            public List<Video> getVideos() {
                return videos;
            }

            public void setVideos(List<Video> videos) {
                this.videos = videos;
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

            public Boolean getHasSide() {
                return hasSide;
            }

            public void setHasSide(Boolean hasSide) {
                this.hasSide = hasSide;
            }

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

            public Integer getRosterId() {
                return rosterId;
            }

            public void setRosterId(Integer rosterId) {
                this.rosterId = rosterId;
            }

            public Integer getAgentId() {
                return agentId;
            }

            public void setAgentId(Integer agentId) {
                this.agentId = agentId;
            }

            public Integer getAuditionId() {
                return auditionId;
            }

            public void setAuditionId(Integer auditionId) {
                this.auditionId = auditionId;
            }

            public String getAuditionGuid() {
                return auditionGuid;
            }

            public void setAuditionGuid(String auditionGuid) {
                this.auditionGuid = auditionGuid;
            }

            public Integer getAuditionTypeId() {
                return auditionTypeId;
            }

            public void setAuditionTypeId(Integer auditionTypeId) {
                this.auditionTypeId = auditionTypeId;
            }
        }

        /**
         * Pairs an id with the side's URL string, kept exactly as received with no check that it
         * is well formed.
         */
        public class SideModel implements Serializable{

            @SerializedName("sideUrl")
            @Expose
            private String sideUrl;
            @SerializedName("id")
            @Expose
            private Integer id;

            public String getSideUrl() {
                return sideUrl;
            }

            public void setSideUrl(String sideUrl) {
                this.sideUrl = sideUrl;
            }

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

        }

        /**
         * Has the same JSON shape as Thumbnail (url and label) but is a distinct type, so a Source
         * list cannot be passed where a Thumbnail list is expected, and edits to one class do not
         * carry over to the other.
         */
        public class Source implements Serializable{

            @SerializedName("url")
            @Expose
            private String url;
            @SerializedName("label")
            @Expose
            private String label;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

        }

        /**
         * Both fields come straight from the url and label keys; like the other nested types it
         * needs an enclosing SubmittedJob when created by hand.
         */
        public class Thumbnail implements Serializable{

            @SerializedName("url")
            @Expose
            private String url;
            @SerializedName("label")
            @Expose
            private String label;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

        }

    }


}
