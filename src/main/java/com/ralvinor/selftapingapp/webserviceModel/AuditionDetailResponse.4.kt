package com.ralvinor.selftapingapp.webserviceModel

import java.io.Serializable

/**
 * Wraps the single breakdown the web service returns. Because it is Serializable, Java
 * serialization also writes the nested Breakdown and everything it holds. City, DirectorInfo,
 * MediaType, Role and Spot, and whatever object ends up in an Any-typed field, must also be
 * Serializable. Otherwise writing fails at runtime with NotSerializableException, which the
 * compiler does not catch. Among the lists, only spots is declared nullable, so callers must
 * handle a missing spots list, while cities, roles and associatedBreakdowns are typed as always
 * present.
 */
class AuditionDetailResponse(val breakdown: Breakdown) : Serializable {

    // Details of a single audition breakdown as returned by the web service.
    data class Breakdown(
        val artisticDirector: Any,
        val associatedBreakdowns: List<Any>,
        val auditionDate: String,
        val auditionEndDate: String,
        val auditionLocation: String,
        val auditionNote: String,
        val auditionRequirements: Any,
        val auditionStartDate: String,
        val bookmarkId: Int,
        val breakdownMaterialComments: Any,
        val callbackDate: String,
        val callbackEndDate: String,
        val callbackNote: String,
        val castingAssistant: String,
        val castingAssociate: String,
        val castingDirector: Any,
        val castingOther: String,
        val choreographer: Any,
        val cities: List<City>,
        val clientId: Int,
        val closing: String,
        val closingNote: Any,
        val coExecProducer: String,
        val comments: String,
        val conflicts: String,
        val currentFilterCity: Int,
        val currentFilterShortlist: Int,
        val customTitle1: String,
        val customTitle2: String,
        val customValue1: String,
        val customValue2: String,
        val deadlineDate: String,
        val director: String,
        val directorInfo: DirectorInfo,
        val episode: String,
        val executiveProducer: String,
        val filenameInstructions: Any,
        val fullSides: String,
        val hasDraftRole: Boolean,
        val hasSubmittedRole: Boolean,
        val isBookmarked: Boolean,
        val isExpired: Boolean,
        val jobDescription: String,
        val jobId: Int,
        val jobSubType: String,
        val jobSubTypeId: Int,
        val languagesRequired: String,
        val markets: Any,
        val mediaType: MediaType,
        val modifyDate: String,
        val musicDirector: Any,
        val network: String,
        val opening: String,
        val openingNote: Any,
        val preScreens: String,
        val previews: String,
        val previewsNote: Any,
        val producers: String,
        val productionCompany: String,
        val ratesAndUnion: String,
        val rehearsalsStart: String,
        val rehearsalsStartNote: Any,
        val roles: List<Role>,
        val scriptAvailability: String,
        val shoot1: String,
        val shoot2: String,
        val shootEndDate: String,
        val shootEndNote: String,
        val shootLocation: String,
        val shootStartDate: String,
        val shootStartNote: String,
        val showSide: Any,
        val showsId: Int,
        val slateInstructions: Any,
        val spots: List<Spot>?,
        val studio: String,
        val submission: String,
        val submissionDate: String,
        val submissionFormat: Int,
        val title: String,
        val travelEndDate: String,
        val travelNote: Any,
        val travelStartDate: String,
        val unionId: Int,
        val unionName: String,
        val venue: Any,
        val writer: String

    ) : Serializable

}
