package com.ralvinor.selftapingapp.webserviceModel

import java.io.Serializable

/**
 * Java serialization writes the whole object graph, so every non-null value reachable from here
 * must be Serializable at runtime. That includes values held in the Any? fields.
 */
class AuditionDetailResponse : Serializable {
    val msg: Any? = null
    /**
     * The constructor always gives an empty Result rather than null, so callers reading result
     * from a constructed instance need no null check.
     */
    val result: Result = Result()
    val status: Int = 0

    /**
     * Every parameter has a default, so Kotlin also generates a no-argument constructor. Equality
     * and hashCode compare all seven fields.
     */
    data class Result(
        val auditionDetailFV: AuditionDetailFV = AuditionDetailFV(),
        val auditionDetailMV: AuditionDetailMV = AuditionDetailMV(),
        val breakdowns: ArrayList<Breakdown> = ArrayList<Breakdown>(),
        val clients: List<Client> = listOf(),
        val showFilterCities: List<Any> = listOf(),
        val showFilterCastings: List<ShowFilterCasting> = listOf(),
        val totalCount: Int = 0
    ) : Serializable

    /**
     * A missing number and a real 0 look the same in the Int fields. The list fields default to
     * empty but are nullable, so callers must handle both null and empty.
     */
    data class Breakdown(
        val artisticDirector: Any? = null,
        val associatedBreakdowns: List<Any>? = listOf(),
        val auditionDate: String? = null,
        val auditionEndDate: String? = null,
        val auditionLocation: String? = null,
        val auditionNote: String? = null,
        val auditionRequirements: Any? = null,
        val auditionStartDate: String? = null,
        val bookmarkId: Int = 0,
        val breakdownMaterialComments: Any? = null,
        val callbackDate: String? = null,
        val callbackEndDate: String? = null,
        val callbackNote: String? = null,
        val castingAssistant: String? = null,
        val castingAssociate: String? = null,
        val castingDirector: Any? = null,
        val castingOther: String? = null,
        val choreographer: Any? = null,
        val cities: List<City>? = listOf(),
        val clientId: Int = 0,
        val closing: String? = null,
        val closingNote: Any? = null,
        val coExecProducer: String? = null,
        val comments: String? = null,
        val conflicts: String? = null,
        val currentFilterCity: Int = 0,
        val currentFilterShortlist: Int = 0,
        val customTitle1: String? = null,
        val customTitle2: String? = null,
        val customValue1: String? = null,
        val customValue2: String? = null,
        val deadlineDate: String? = null,
        val director: String? = null,
        val directorInfo: DirectorInfo? = null,
        val episode: String? = null,
        val executiveProducer: String? = null,
        val filenameInstructions: Any? = null,
        val fullSides: String? = null,
        val hasDraftRole: Boolean = false,
        val hasSubmittedRole: Boolean = false,
        val isBookmarked: Boolean = false,
        val isExpired: Boolean = false,
        val jobDescription: String? = null,
        val jobId: Int = 0,
        val jobSubType: String? = null,
        val jobSubTypeId: Int = 0,
        val languagesRequired: String? = null,
        val markets: Any? = null,
        val mediaType: MediaType? = null,
        val modifyDate: String? = null,
        val musicDirector: Any? = null,
        val network: String? = null,
        val opening: String? = null,
        val openingNote: Any? = null,
        val preScreens: String? = null,
        val previews: String? = null,
        val previewsNote: Any? = null,
        val producers: String? = null,
        val productionCompany: String? = null,
        val ratesAndUnion: String? = null,
        val rehearsalsStart: String? = null,
        val rehearsalsStartNote: Any? = null,
        val roles: List<Role>? = listOf(),
        val scriptAvailability: String? = null,
        val shoot1: String? = null,
        val shoot2: String? = null,
        val shootEndDate: String? = null,
        val shootEndNote: String? = null,
        val shootLocation: String? = null,
        val shootStartDate: String? = null,
        val shootStartNote: String? = null,
        val showSide: Any? = null,
        val showsId: Int = 0,
        val slateInstructions: Any? = null,
        val spots: List<Spot>? = listOf(),
        val studio: String? = null,
        val submission: String? = null,
        val submissionDate: String? = null,
        val submissionFormat: Int = 0,
        val title: String? = null,
        val travelEndDate: String? = null,
        val travelNote: Any? = null,
        val travelStartDate: String? = null,
        val unionId: Int = 0,
        val unionName: String? = null,
        val venue: Any? = null,
        val writer: String? = null
    ) : Serializable {
        // Unlike Breakdown, every Spot field is nullable and defaults to null. The roles list may
        // also contain null elements.
        data class Spot(
            val directorId: Int? = null,
            val jobId: Int? = null,
            val roles: List<Role?>? = null,
            val spotDescription: String? = null,
            val spotDisplayOrder: Int? = null,
            val spotId: Int? = null,
            val spotName: String? = null,
            val spotStatus: Int? = null
        ) : Serializable
    }
}
