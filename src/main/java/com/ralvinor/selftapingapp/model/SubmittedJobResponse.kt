/*
 * Mutable holder for one submitted job's roster, role, agent, audition and submission details;
 * every property can be set after construction.
 */
package com.ralvinor.selftapingapp.model

class SubmittedJobResponse {
    var rosterId = 0
    var jobId = 0
    var roleId = 0
    var jobTitle: String? = null
    var roleName: String? = null
    var agentId = 0
    var agentFullName: String? = null
    var jobSubTypeId = 0
    var jobSubTypeName: String? = null
    var jobSubType: String? = null
    /**
     * Unlike the other ids, which default to 0, these two audition ids start as null, so an absent
     * audition stays distinct from an id of 0.
     */
    var auditionTypeId: Int? = null
    var auditionId: Int? = null
    var auditionGuid: String? = null
    var headShotId = 0
    var resumeId = 0
    var comments: String? = null
    var isDraft = false
    var isSubmitted = false
    var submissionDate: String? = null
    var isExpired = false
    var jobPostedDate: String? = null
    var deadlineDate: String? = null
}
