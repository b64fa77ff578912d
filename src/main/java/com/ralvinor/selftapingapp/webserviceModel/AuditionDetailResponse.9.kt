package com.ralvinor.selftapingapp.webserviceModel

import java.io.Serializable

/**
 * Java serialization of this response also writes Details, so Details must stay Serializable or
 * writing throws NotSerializableException.
 */
class AuditionDetailResponse(
    val details: Details,
    ): Serializable {

    data class Details(
        val actorName: String,
        val agentId: Int,
        val auditionId: Int,
        val auditionScheduleDateTime: String,
        val auditionScheduleId: Int,
        val bdType: Int,
        val bdid: Int,
        val castingDirectorLogoUrl: String,
        val castingDirectorName: String,
        val infoSheetId: Int,
        val infoSheetSection: Boolean,
        val infoSheetUrl: String,
        val location: String,
        val projectName: String,
        val roleId: Int,
        val roleName: String,
        val rosterId: Int,
        val scheduleId: Int,
        val sessionName: String,
        val virtualURL: String
    ): Serializable





    /**
     * The Any fields serialize only if the object each holds at runtime is itself Serializable;
     * otherwise serialization throws.
     */
    data class VideoDirection(
        val bdType: Int,
        val breakdownId: Int,
        val projectName: Any,
        val roleId: Int,
        val roleName: Any,
        val scheduleId: Int,
        val scheduleName: Any,
        val videoDirectionId: Int,
        val videoId: Int,
        val dcId: Int
    ): Serializable
}
