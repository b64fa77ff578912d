package com.ralvinor.selftapingapp.webserviceModel

import java.io.Serializable

/**
 * Fields typed Any carry no declared shape, so code reading agentEmail, auditionLocation or
 * siteBannerImageUrl must check the value's type and cast it before use.
 */
data class AuditionDetailResponse(
    val agentEmail: Any,
    val agentEmails: List<Any>,
    val agentId: Int,
    val agentIds: List<Int>,
    val attachments: List<Any>,
    val audition: Audition,
    val auditionLocation: Any,
    val siteBannerImageUrl: Any,

    val siteLogoUrl: String,
    val status: String,
    val statusDate: String
) : Serializable {
      data class Audition(
        val agentContactSettings: List<AgentContactSetting>,
        val breakdown: Breakdown)

    data class Breakdown(
        val auditionDate: String,
        val auditionJobTypeId: Int,
        val auditionTimeZone: String,
        val breakdownGuid: String,
        val createdDate: String,
        val customFields: Any,
        val roles: List<Role>,
        val spots: List<Spot>
    ) : Serializable {
        /**
         * fromAge, gender and hasSide are nullable, so a role may have no lower age bound, gender
         * or side flag, while toAge is always an Int.
         */
        data class Role(
            val agentId: Int,
            val auditionGuid: String,
            val auditionId: Int,
            val auditionTypeId: Int,
            val fromAge: Int?,
            val gender: Gender?,
            val hasSide: Boolean?,
            val headShotId: Int,
            val id: Int,
            val isDraft: Boolean,
            val isSubmitted: Boolean,
            val name: String,
            val notes: String,
            val resumeIds: List<Int>,
            val roleDescription: String,
            val roleLines: Any,
            val roleOrder: Int,
            val roleType: RoleType,
            val rosterId: Int,
            val side: Side,
            val spotDisplayOrder: Int,
            val spotId: Int,
            val statusDate: String,
            val toAge: Int,
            val videoId: Int,
            val videoIds: List<Int>,
            val videoInfo: Any,
            val videos: Any
        ) : Serializable {
            data class Gender(
                val description: Any,
                val id: Int,
                val name: String
            ) : Serializable

            data class RoleType(
                val description: String?,
                val id: Int,
                val name: String?
            ) : Serializable

            /**
             * Both fields are nullable, so check sideUrl for null before opening a side.
             */
            data class Side(
                val id: Int?,
                val sideUrl: String?
            ) : Serializable
        }
    }
}
