/*
 * Holds a job submission as mutable, Serializable fields: absent optional values stay null and
 * required ids default to 0.
 */
package com.ralvinor.selftapingapp.model

import java.io.Serializable

class SubmittedJobRequest : Serializable {
    var audioId: Int? = null
    var auditionGuid: String? = null
    var auditionId: String? = null
    var auditionTypeId: String? = null
    var comments: String? = null
    var headshotId: Int? = null
    var jobId: Int = 0
    var jobSubTypeId: Int = 0
    var roleId: Int = 0
    var rosterId: Int = 0
    /**
     * Both the list and its entries may be null, unlike resumeIds, which starts empty.
     */
    var videoIds: MutableList<Int?>? = null
    var resumeIds: MutableList<Int> = mutableListOf()
}
