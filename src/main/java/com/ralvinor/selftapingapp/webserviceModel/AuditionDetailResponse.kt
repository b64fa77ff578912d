package com.ralvinor.selftapingapp.webserviceModel

import java.io.Serializable

/**
 * Serializable lets the whole response go through Java serialization, for example in a Bundle.
 * Every nested type must stay Serializable, and each List must be a serializable implementation,
 * or writing fails at runtime.
 */
data class AuditionDetailResponse(
    val actorAuditionResponse: ActorAuditionResponse,

    val agentInfo: AgentInfo,

    val breakdown: Breakdown,

    val details: Details,

    val videoDirections: List<VideoDirection>
) : Serializable {
    /**
     * Each Any? property defaults to an empty string but accepts any value, so readers must check
     * the runtime type before casting. A value that is not Serializable makes serialization of the
     * whole response throw NotSerializableException. Properties without defaults, such as the date
     * fields, cities, roles and spots, must always be passed.
     */
    data class Breakdown(
        val artisticDirector: Any?="",

        val associatedBreakdowns: List<Any?>,

        val auditionDate: String?="",

        val auditionEndDate: String?,

        val auditionLocation: String?="",

        val auditionNote: String?="",

        val auditionRequirements: Any?="",

        val auditionStartDate: String?,

        val bookmarkId: Int=0,

        val breakdownMaterialComments: Any?="",

        val callbackDate: String?,

        val callbackEndDate: String?,

        val callbackNote: String?,

        val castingAssistant: String?="",

        val castingAssociate: String?="",

        val castingDirector: Any?="",

        val castingOther: String?="",

        val choreographer: Any?="",

        val cities: List<City?>?,
        val clientId: Int=0,

        val closing: String?="",

        val closingNote: Any?="",

        val coExecProducer: String?="",

        val comments: String?="",

        val conflicts: String?="",

        val currentFilterCity: Int=0,

        val currentFilterShortlist: Int=0,

        val customTitle1: String?="",

        val customTitle2: String?="",

        val customValue1: String?="",

        val customValue2: String?="",

        val deadlineDate: String?="",

        val director: String?="",

        val directorInfo: DirectorInfo?,

        val episode: String?="",

        val executiveProducer: String?="",

        val filenameInstructions: Any?="",

        val fullSides: String?="",

        val hasDraftRole: Boolean=false,

        val hasSubmittedRole: Boolean=false,

        val isBookmarked: Boolean=false,

        val isExpired: Boolean=false,

        val jobDescription: String?="",
        val jobId: Int=0,

        val jobSubType: String?="",

        val jobSubTypeId: Int=0,

        val languagesRequired: String?="",

        val markets: Any?="",

        val mediaType: MediaType?,

        val modifyDate: String?,

        val musicDirector: Any?="",

        val network: String?="",

        val opening: String?="",

        val openingNote: Any?="",

        val preScreens: String?="",

        val previews: String?="",

        val previewsNote: Any?="",

        val producers: String?="",

        val productionCompany: String?="",

        val ratesAndUnion: String?="",

        val rehearsalsStart: String?="",

        val rehearsalsStartNote: Any?="",

        val roles: List<Role?>?,

        val scriptAvailability: String?="",

        val shoot1: String?="",

        val shoot2: String?="",

        val shootEndDate: String?,

        val shootEndNote: String?,

        val shootLocation: String?="",

        val shootStartDate: String?,

        val shootStartNote: String?,

        val showSide: Any?="",

        val showsId: Int=0,

        val slateInstructions: Any?="",

        val spots: List<Spot?>?,

        val studio: String?="",
        val submission: String?="",

        val submissionDate: String?="",

        val submissionFormat: Int=0,

        val title: String?="",

        val travelEndDate: String?,

        val travelNote: Any?="",

        val travelStartDate: String?,

        val unionId: Int=0,

        val unionName: String?,

        val venue: Any?="",

        val writer: String?=""
    ) : Serializable {
        // latitude and longitude are held as strings and need parsing before any numeric use.
        // Their empty-string default does not parse as a number.
        data class City(
            val cityName: String?="",
            val latitude: String?="",
            val longitude: String?="",
            val showCityId: Int?=0,
            val state: String?=""
        ) : Serializable
        data class DirectorInfo(
            val commentsToCasting: String?="",
            val directorId: Int?=0,
            val directorImage: Any?,
            val fullName: String?=""
        ) : Serializable
        data class MediaType(
            val abbrevName: String?="",
            val createdDate: String?,
            val isActive: Boolean?=false,
            val mediaTypeId: Int?=0,
            val modifiedDate: String?,
            val name: String?=""
        ) : Serializable
        data class Role(
            val age: String?="",
            val description: String?="",
            val ethnicity: String?="",
            val gender: String?="",
            val isActive: Boolean?=false,
            val isPrincipalRole: Boolean?=false,
            val name: String?="",
            val roleId: Int?=0,
            val type: String?=""
        ) : Serializable
        data class Spot(
            val brandName: String?="",
            val createdDate: String?,
            val isActive: Boolean?=false,
            val modifiedDate: String?,
            val spotId: Int?=0,
            val spotName: String?=""
        ) : Serializable
    }

    /**
     * name is non-null with no default, so Kotlin code cannot build an AgentInfo without it.
     */
    data class AgentInfo(
        val name: String
    ) : Serializable

    /**
     * Every field is nullable with no default, so each must be passed when constructing. The
     * Boolean? flags have three states, and null is distinct from false.
     */
    data class ActorAuditionResponse(
        val actorRegretNotesToCasting: String?,
        val auditionScheduleId: Int?,
        val castNote: String?,
        val isConfirmed: Boolean?,
        val isRegretted: Boolean?,
        val isRequested: Boolean?,
        val location: String?,
        val roleName: String?,
        val sessionName: String?
    ) : Serializable


}
