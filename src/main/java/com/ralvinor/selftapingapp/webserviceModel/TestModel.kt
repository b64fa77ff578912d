/*
 * Holds one nested, read-only snapshot of response data as plain Kotlin data classes, with no
 * logic beyond the generated equals, hashCode, toString, copy and componentN. TestModel is the
 * root, and it groups four single objects and one list of VideoDirection. Breakdown nests deeper,
 * through City, DirectorInfo and Spot down to each Role's Gender, RoleType and Side. Every
 * property is nullable and has no default, so callers must null-check each level before reading
 * further down.
 */
package com.ralvinor.selftapingapp.webserviceModel

/**
 * Lists here and below are typed with nullable elements, so a list can be null, empty, or contain
 * null entries, and each case needs its own check.
 */
data class TestModel(

    val actorAuditionResponse: ActorAuditionResponse?,
    val agentInfo: AgentInfo?,
    val breakdown: Breakdown?,
    val details: Details?,
    val videoDirections: List<VideoDirection?>?
) {
    /**
     * Properties typed Any? can hold a value of any type; callers must check its runtime type
     * before using it as anything specific.
     */
    data class ActorAuditionResponse(
        val actorRegretNotesToCasting: Any?,
        val auditionScheduleId: Int?,
        val castNote: String?,
        val isConfirmed: Boolean?,
        val isRegretted: Boolean?,
        val isRequested: Boolean?,
        val location: String?,
        val roleName: String?,
        val sessionName: String?
    )

    /**
     * This single-field wrapper still needs a null check on both the object and name.
     */
    data class AgentInfo(
        val name: String?
    )
    /**
     * Fields such as auditionScheduleId, roleName, location and sessionName also appear in
     * ActorAuditionResponse, but they are separate values, and nothing here keeps the copies
     * equal. Date-time and URL values stay as raw strings with no parsing or validation.
     */
    data class Details(
        val actorName: String?,
        val agentId: Int?,
        val auditionId: Int?,
        val auditionScheduleDateTime: String?,
        val auditionScheduleId: Int?,
        val bdType: Int?,
        val bdid: Int?,
        val castingDirectorLogoUrl: String?,
        val castingDirectorName: String?,
        val infoSheetId: Int?,
        val infoSheetSection: Boolean?,
        val infoSheetUrl: String?,
        val location: String?,
        val projectName: String?,
        val roleId: Int?,
        val roleName: String?,
        val rosterId: Int?,
        val scheduleId: Int?,
        val sessionName: String?,
        val virtualURL: String?
    )

    /**
     * Each entry in TestModel.videoDirections has its own scheduleId and roleId, and nothing here
     * links them to the values in Details.
     */
    data class VideoDirection(
        val bdType: Int?,
        val breakdownId: Int?,
        val dcId: Int?,
        val projectName: String?,
        val roleId: Int?,
        val roleName: String?,
        val scheduleId: Int?,
        val scheduleName: String?,
        val videoDirectionId: Int?,
        val videoId: Int?
    )
    /**
     * Date fields are kept as raw strings, so any parsing or comparison is up to the caller. Many
     * fields are Any?, so copy and equality depend on whatever objects they hold at runtime.
     */
    data class Breakdown(
        val artisticDirector: Any?,
        val associatedBreakdowns: Any?,
        val auditionDate: String?,
        val auditionEndDate: String?,
        val auditionLocation: String?,
        val auditionNote: String?,
        val auditionRequirements: Any?,
        val auditionStartDate: String?,
        val bookmarkId: Int?,
        val breakdownMaterialComments: Any?,
        val callbackDate: String?,
        val callbackEndDate: String?,
        val callbackNote: String?,
        val castingAssistant: String?,
        val castingAssociate: String?,
        val castingDirector: Any?,
        val castingOther: String?,
        val choreographer: Any?,
        val cities: List<City?>?,
        val clientId: Int?,
        val closing: String?,
        val closingNote: Any?,
        val coExecProducer: Any?,
        val comments: String?,
        val conflicts: String?,
        val currentFilterCity: Int?,
        val currentFilterShortlist: Int?,
        val customTitle1: Any?,
        val customTitle2: Any?,
        val customValue1: Any?,
        val customValue2: Any?,
        val deadlineDate: String?,
        val director: String?,
        val directorInfo: DirectorInfo?,
        val episode: Any?,
        val executiveProducer: Any?,
        val filenameInstructions: Any?,
        val fullSides: String?,
        val hasDraftRole: Boolean?,
        val hasSubmittedRole: Boolean?,
        val isBookmarked: Boolean?,
        val isExpired: Boolean?,
        val jobDescription: Any?,
        val jobId: Int?,
        val jobSubType: String?,
        val jobSubTypeId: Int?,
        val languagesRequired: String?,
        val markets: String?,
        val mediaType: Any?,
        val modifyDate: String?,
        val musicDirector: Any?,
        val network: Any?,
        val opening: String?,
        val openingNote: Any?,
        val preScreens: Any?,
        val previews: String?,
        val previewsNote: Any?,
        val producers: Any?,
        val productionCompany: Any?,
        val ratesAndUnion: String?,
        val rehearsalsStart: String?,
        val rehearsalsStartNote: Any?,
        val roles: Any?,
        val scriptAvailability: Any?,
        val shoot1: Any?,
        val shoot2: Any?,
        val shootEndDate: String?,
        val shootEndNote: String?,
        val shootLocation: Any?,
        val shootStartDate: String?,
        val shootStartNote: String?,
        val showSide: Any?,
        val showsId: Int?,
        val slateInstructions: Any?,
        val spots: List<Spot?>?,
        val studio: Any?,
        val submission: String?,
        val submissionDate: String?,
        val submissionFormat: Int?,
        val title: String?,
        val travelEndDate: String?,
        val travelNote: String?,
        val travelStartDate: String?,
        val unionId: Int?,
        val unionName: String?,
        val venue: Any?,
        val writer: Any?
    ) {
        // City and DirectorHomeCity have the same three fields but are distinct types, so an
        // instance of one never equals an instance of the other, even with equal values.
        data class City(
            val description: String?,
            val id: Int?,
            val name: String?
        )

        // The full name is stored separately from firstName and lastName, and nothing here derives
        // one from the others or checks that they match.
        data class DirectorInfo(
            val city: String?,
            val company: String?,
            val directorHomeCity: DirectorHomeCity?,
            val directorLogoUrl: Any?,
            val firstName: String?,
            val fullName: String?,
            val hasLogo: Boolean?,
            val id: Int?,
            val isVerified: Boolean?,
            val lastName: String?,
            val province: String?
        ) {
            /**
             * Nested inside DirectorInfo, so code outside refers to it as
             * Breakdown.DirectorInfo.DirectorHomeCity.
             */
            data class DirectorHomeCity(
                val description: String?,
                val id: Int?,
                val name: String?
            )
        }

        // The roles list belongs to this spot. Each Role also carries its own spotId and
        // spotDisplayOrder, which are not forced to match the values here.
        data class Spot(
            val directorId: Int?,
            val jobId: Int?,
            val roles: List<Role?>?,
            val spotDescription: String?,
            val spotDisplayOrder: Int?,
            val spotId: Int?,
            val spotName: String?,
            val spotStatus: Int?
        ) {
            /**
             * The fromAge and toAge fields are independent nullable Ints; nothing here checks that
             * fromAge is less than or equal to toAge. The single videoId sits beside the videoIds
             * list, and nothing ties them together.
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
            ) {
                /**
                 * Gender and RoleType have the same id, name and Any? description shape, but as
                 * separate types they cannot be used in place of each other.
                 */
                data class Gender(
                    val description: Any?,
                    val id: Int?,
                    val name: String?
                )

                /**
                 * As with Gender, a null name or id has to be handled by the caller.
                 */
                data class RoleType(
                    val description: Any?,
                    val id: Int?,
                    val name: String?
                )

                /**
                 * sideUrl is a raw nullable string, and nothing here validates its format.
                 */
                data class Side(
                    val id: Int?,
                    val sideUrl: String?
                )
            }
        }
    }
}
