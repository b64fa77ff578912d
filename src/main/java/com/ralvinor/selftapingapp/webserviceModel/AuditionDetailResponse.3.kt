package com.ralvinor.selftapingapp.webserviceModel

import java.io.Serializable

/**
 * Wraps a single Breakdown so the whole response can be passed around as one Serializable object.
 * Java serialization only succeeds if every object reachable through role_info is Serializable
 * too.
 */
class AuditionDetailResponse(val role_info: Breakdown) : Serializable {

    /**
     * Nearly every reference field is nullable, so readers must handle null for any missing value;
     * directorInfo is the exception and is never null. The Any? fields have no fixed type, so
     * callers check the runtime type before use. Lists such as roles, cities and spots may be null
     * and may also hold null entries.
     */
    data class Breakdown(
        val artisticDirector: Any?,
        val associatedBreakdowns: List<Any?>?,
        val auditionDate: String?,
        val auditionEndDate: String?,
        val auditionLocation: String?,
        val auditionNote: String?,
        val auditionRequirements: Any?,
        val auditionStartDate: String?,
        val bookmarkId: Int,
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
        val clientId: Int,
        val closing: String?,
        val closingNote: Any?,
        val coExecProducer: String?,
        val comments: String?,
        val conflicts: String?,
        val currentFilterCity: Int,
        val currentFilterShortlist: Int,
        val customTitle1: String?,
        val customTitle2: String?,
        val customValue1: String?,
        val customValue2: String?,
        val deadlineDate: String?,
        val director: String?,
        val directorInfo: DirectorInfo,
        val episode: String?,
        val executiveProducer: String?,
        val filenameInstructions: Any?,
        val fullSides: String?,
        val hasDraftRole: Boolean,
        val hasSubmittedRole: Boolean,
        val isBookmarked: Boolean,
        val isExpired: Boolean,
        val jobDescription: String?,
        val jobId: Int,
        val jobSubType: String?,
        val jobSubTypeId: Int,
        val languagesRequired: String?,
        val markets: Any?,
        val mediaType: MediaType?,
        val modifyDate: String?,
        val musicDirector: Any?,
        val network: String?,
        val opening: String?,
        val openingNote: Any?,
        val preScreens: String?,
        val previews: String?,
        val previewsNote: Any?,
        val producers: String?,
        val productionCompany: String?,
        val ratesAndUnion: String?,
        val rehearsalsStart: String?,
        val rehearsalsStartNote: Any?,
        val roles: List<Role?>?,
        val scriptAvailability: String?,
        val shoot1: String?,
        val shoot2: String?,
        val shootEndDate: String?,
        val shootEndNote: String?,
        val shootLocation: String?,
        val shootStartDate: String?,
        val shootStartNote: String?,
        val showSide: Any?,
        val showsId: Int,
        val slateInstructions: Any?,
        val spots: List<Spot?>?,
        val studio: String?,
        val submission: String?,
        val submissionDate: String?,
        val submissionFormat: Int,
        val title: String?,
        val travelEndDate: String?,
        val travelNote: Any?,
        val travelStartDate: String?,
        val unionId: Int,
        val unionName: String?,
        val venue: Any?,
        val writer: String?
) : Serializable
    /**
     * Because this is a data class, two Role instances are equal only when all seven fields match,
     * selected included.
     */
    data class Role (
        val roleNumber: Int,
        val characterName: String?,
        val characterDescription: String?,
        val agentRoleNumber: String?,
        val ethnicityId: Any?,
        val attributeInfo: Any?,
        val selected: Int
    )
}
