package com.ralvinor.selftapingapp.webserviceModel

import java.io.Serializable

/**
 * Holds no state. Kotlin nested classes are not inner, so a Result or Role serializes without any
 * AuditionDetailResponse instance, and each nested type must implement Serializable itself.
 */
class AuditionDetailResponse : Serializable {
    /**
     * Java serialization writes every field, so each referenced type must be Serializable at
     * runtime. Fields typed Any? throw NotSerializableException on write if they hold a value that
     * is not Serializable.
     */
    data class Result(
        val addressTimeZone: String?,
        val addressTimeZoneId: Int?,
        val addresses: List<Address?>,
        val agency: Agency?,
        val agencyId: Int?,
        val assets: Any?,
        val attachments: List<Attachment?>,
        val auditionStatusId: Int?,
        val auditionType: AuditionType?,
        val auditionTypeId: Int?,
        val breakdown: Breakdown?,
        val breakdownLinks: BreakdownLinks?,
        val budgetType: Any?,
        val auditionInstructions: String?,
        val companyDescription: Any?,
        val companyGuid: Any?,
        val companyId: Int?,
        val companyLogo: String?,
        val createdDate: String?,
        val createdDateCompanyTimeZone: Any?,
        val createdDateMarketTimeZone: String?,
        val createdDateUserTimeZone: String?,
        val currencyId: Int?,
        val currentUserStarReview: Int?,
        val customAuditNotes: Any?,
        val customRedirectUrl: String?,
        val deliveryMethod: List<DeliveryMethod?>,
        val deliveryMethodId: Int?,
        val deliveryMethodText: String?,
        val deliveryNoteRequired: Boolean?,
        val description: Any?,
        val displayRate: Boolean?,
        val endDate: String?,
        val fileDeliverySpecs: Any?,
        val fileFormatSpecs: Any?,
        val fileFormatSpecsWysiwygPolicy: Any?,
        val isCastingProjectMode: Boolean?,
        val isConfidential: Boolean?,
        val isDraft: Boolean?,
        val isMobileSDKCompatible: Boolean?,
        val isSDKCompatible: Boolean?,
        val isVenue: Boolean?,
        val jobId: Int?,
        val lastLoggedInAgent: Any?,
        val link: Any?,
        val maxRecordingLimit: Any?,
        val minimumAge: Any?,
        val openForDays: Int?,
        val optionalPinnedRoleId: Int?,
        val pinnedRoleId: Int?,
        val remarks: String?,
        val rosterId: Int?,
        val rosterType: RosterType?,
        val rosterTypeId: Int?,
        val row_positions: List<RowPosition?>,
        val senseParams: Any?,
        val senseParamsId: Any?,
        val shootingLocation: String?,
        val status: Int?,
        val storageKey: Any?,
        val storageProviderId: Any?,
        val studioUrl: Any?,
        val timeZone: String?,
        val title: String?,
        val venueBackgroundVideoId: Int?,
        val venueId: Int?,
        val videoCallServiceDetails: Any?,
        val videoCallServiceId: Any?,
        val waAccountId: Any?,
        val webInstructions: String?
    ) : Serializable

    /**
     * Both properties are private, so no getters are visible outside the class. They still count
     * in the generated equals, hashCode, toString and copy.
     */
    data class Breakdown(
        private val jobId: Int, private val roles: List<Role>
    ) : Serializable {
        /**
         * The properties are private, so they can be read only from inside Spot. They still take
         * part in equality and hashCode.
         */
        data class Spot(
            private val directorId: Int?,
            private val jobId: Int?,
            private val roles: List<Role>,
            private val spotDescription: String?,
            private val spotDisplayOrder: Int?,
            private val spotId: Int?,
            private val spotName: String?,
            private val spotStatus: Int?
        ) : Serializable {
            /**
             * Every field is nullable, so a partial role still builds. fromAge and toAge may be
             * missing independently.
             */
            data class Role(
                val agentId: Int?,
                val auditionGuid: Any?,
                val auditionId: Int?,
                val auditionTypeId: Int?,
                val fromAge: Int?,
                val gender: Gender?,
                val hasSide: Boolean?,
                val headShotId: Int?,
                val id: Int?,
                val isDraft: Boolean?,
                val isSubmitted: Boolean?,
                val name: String?,
                val notes: Any?,
                val resumeIds: List<Any?>?,
                val roleDescription: String?,
                val roleLines: Any?,
                val roleOrder: Int?,
                val roleType: RoleType?,
                val rosterId: Int?,
                val side: Side?,
                val spotDisplayOrder: Int?,
                val spotId: Int?,
                val statusDate: String?,
                val toAge: Int?,
                val videoId: Int?,
                val videoIds: List<Any?>?,
                val videoInfo: Any?,
                val videos: Any?
            ) : Serializable {
                /**
                 * Nested in Role so it serializes along with its owning role.
                 */
                data class Gender(
                    val description: Any?,
                    val id: Int?,
                    val name: String?
                ) : Serializable

                data class RoleType(
                    val description: String?,
                    val id: Int?,
                    val name: String?
                ) : Serializable

                data class Side(
                    val id: Int?,
                    val sideUrl: String?
                ) : Serializable
            }
        }
    }

}
