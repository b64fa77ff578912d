/*
 * Models one audition-detail payload as nested immutable data classes that can be passed whole
 * through Java serialization. The top-level constructor holds the actor's response, the agent, the
 * breakdown, the schedule details and the video directions. Breakdown nests cities, director,
 * media type, roles and spots, and Spot repeats a looser Role shape in which every field is
 * nullable. Result is a separate, mostly nullable shape reached through the body property result,
 * next to msg; no type has methods beyond the generated data-class members, so they share no state
 * and need no call order.
 */
package com.ralvinor.selftapingapp.webserviceModel

import java.io.Serializable

/**
 * Serializable lets the whole response go through Java serialization, for example in a Bundle.
 * Every nested type must stay Serializable, and each List must be a serializable implementation,
 * or writing fails at runtime.
 *
 * Declares no serialVersionUID, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field makes previously serialized instances fail to read back with
 * InvalidClassException.
 *
 * Fields typed Any carry no declared shape, so code reading agentEmail, auditionLocation or
 * siteBannerImageUrl must check the value's type and cast it before use.
 */
data class AuditionDetailResponse(
    val actorAuditionResponse: ActorAuditionResponse,

    val agentInfo: AgentInfo,

    val breakdown: Breakdown,

    val details: Details,

    val videoDirections: List<VideoDirection>,

    // Wraps a single Breakdown. Java serialization only succeeds if every object reachable
    // through role_info is Serializable too.
    val role_info: Breakdown,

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
    /**
     * msg and result sit in the class body, not the constructor, so the generated equals,
     * hashCode, toString, copy and componentN functions ignore them. Both are val fields
     * initialised to null, so a constructor call always leaves them null; only a deserializer that
     * writes fields by reflection can set them.
     */
    val msg: Any? = null
    /**
     * Null when the response carries no result: Gson fills this class without running its
     * constructor.
     */
    val result: Result? = null

    /**
     * Kotlin callers may omit any property that has a default, but nullable properties without
     * one, such as auditionEndDate, callbackDate, shootStartDate and unionName, must still be
     * passed, even as null. The Any? properties default to an empty string yet accept any value,
     * so readers must check the runtime type. Inside this class, Role and Spot resolve to its own
     * nested types, not to the top-level Role declared later. Equality compares every constructor
     * property, so two breakdowns that differ only in bookmarkId are unequal.
     */
    data class Breakdown(
        val artisticDirector: Any?="",

        val associatedBreakdowns: List<Any?>,

        val auditionDate: String?="",

        val auditionEndDate: String?,

        val auditionJobTypeId: Int,
        val auditionTimeZone: String,

        val auditionLocation: String?="",

        val auditionNote: String?="",

        val auditionRequirements: Any?="",

        val auditionStartDate: String?,

        val bookmarkId: Int=0,

        val breakdownGuid: String,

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

        val createdDate: String,

        val currentFilterCity: Int=0,

        val currentFilterShortlist: Int=0,

        val customFields: Any,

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

        val roles: List<Role>?,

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
        // Carries two naming sets: cityName and showCityId with defaults, and name, id and
        // description without. A Kotlin caller must supply description, id and name, and the rest
        // may be left out, giving showCityId 0. latitude and longitude are held as strings, so
        // they must be parsed before any numeric use.
        data class City(
            val cityName: String?="",
            val latitude: String?="",
            val longitude: String?="",
            val showCityId: Int?=0,
            val state: String?="",
            val description: String,
            val id: Int,
            val name: String
        ) : Serializable
        // directorImage is the only nullable property here without a default. A Kotlin caller must
        // pass it along with every non-null property, such as city, company and directorHomeCity.
        // commentsToCasting, directorId and fullName may be omitted.
        data class DirectorInfo(
            val commentsToCasting: String?="",
            val directorId: Int?=0,
            val directorImage: Any?,
            val fullName: String?="",
            val city: String,
            val company: String,
            val directorHomeCity: DirectorHomeCity,
            val directorLogoUrl: String,
            val firstName: String,
            val hasLogo: Boolean,
            val id: Int,
            val isVerified: Boolean,
            val lastName: String,
            val province: String
        ) : Serializable {
            /**
             * Has the same three fields as the description, id and name part of City, but it is a
             * separate type, so a value of one cannot be assigned to the other.
             */
            data class DirectorHomeCity(
                val description: String,
                val id: Int,
                val name: String
            ) : Serializable
        }
        // createdDate and modifiedDate are nullable but have no default, so they must be passed
        // explicitly, as must description and id. isActive defaults to false rather than null.
        data class MediaType(
            val abbrevName: String?="",
            val createdDate: String?,
            val isActive: Boolean?=false,
            val mediaTypeId: Int?=0,
            val modifiedDate: String?,
            val name: String?="",
            val description: String,
            val id: Int
        ) : Serializable
        // The first eight properties have defaults; the rest, including the nullable fromAge,
        // gender and hasSide, must be passed. Gender, RoleType and Side here are the nested types
        // below, distinct from the like-named, fully nullable types under Spot.Role, so a value of
        // one cannot stand in for the other. Age appears both as the string age and as the
        // integers fromAge and toAge. roleLines, videoInfo and videos are typed Any, so their
        // runtime type must be checked before use.
        data class Role(
            val age: String?="",
            val description: String?="",
            val ethnicity: String?="",
            val isActive: Boolean?=false,
            val isPrincipalRole: Boolean?=false,
            val name: String?="",
            val roleId: Int?=0,
            val type: String?="",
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
            /**
             * description is typed Any and non-null, so it can hold any object. Java serialization
             * of the enclosing response fails if that object is not Serializable.
             */
            data class Gender(
                val description: Any,
                val id: Int,
                val name: String
            ) : Serializable

            /**
             * id is required and non-null, while description and name may be null.
             */
            data class RoleType(
                val description: String?,
                val id: Int,
                val name: String?
            ) : Serializable

            /**
             * Both fields are nullable without defaults, so Side(null, null) is valid, and sideUrl
             * must be null-checked before use.
             */
            data class Side(
                val id: Int?,
                val sideUrl: String?
            ) : Serializable
        }
        // directorId through spotStatus default to null. The roles list may also contain null
        // elements.
        data class Spot(
            val brandName: String?="",
            val createdDate: String?,
            val isActive: Boolean?=false,
            val modifiedDate: String?,
            val spotId: Int?=0,
            val spotName: String?="",
            val directorId: Int? = null,
            val jobId: Int? = null,
            val roles: List<Role?>? = null,
            val spotDescription: String? = null,
            val spotDisplayOrder: Int? = null,
            val spotStatus: Int? = null
        ) : Serializable {
            /**
             * Every property is nullable and none has a default, so a Kotlin caller must pass all
             * of them, using null where a value is absent. Compared with Breakdown.Role,
             * auditionGuid and notes widen to Any?, and resumeIds and videoIds widen to
             * List<Any?>?, so their elements need a type check before being treated as numbers.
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
                 * Nested under Spot.Role, so a Breakdown.Role.Gender value cannot be assigned here
                 * even though the field names match.
                 */
                data class Gender(
                    val description: Any?,
                    val id: Int?,
                    val name: String?
                ) : Serializable

                /**
                 * Has the same field names as Breakdown.Role.RoleType, but id is nullable here, so
                 * code copying from this type into that one must handle a null id.
                 */
                data class RoleType(
                    val description: String?,
                    val id: Int?,
                    val name: String?
                ) : Serializable

                /**
                 * Has the same fields as Breakdown.Role.Side but is a separate type, so converting
                 * between them means building a new instance.
                 */
                data class Side(
                    val id: Int?,
                    val sideUrl: String?
                ) : Serializable
            }
        }
    }

    /**
     * Holds only the agent name, which is non-null for constructor callers.
     */
    data class AgentInfo(
        val name: String
    ) : Serializable

    /**
     * All nine properties are nullable and have no defaults, so a constructor call must list each
     * one. The three Boolean? flags can each be true, false or null, so a check such as
     * isConfirmed == true treats null as not confirmed.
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

    /**
     * Every property is non-null and has no default, so a constructor call must supply all of
     * them. Values such as agentId and roleId also appear in other types of this response, and
     * nothing here keeps those copies in step.
     */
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
     * projectName, roleName and scheduleName are typed Any and non-null, so readers must cast them
     * before treating them as text. All the Int ids are required.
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

    /**
     * Unlike the other nested types, this Role does not implement Serializable, so an instance
     * placed in any Any field of the response makes Java serialization throw
     * NotSerializableException. Breakdown.roles does not refer to it, because that name resolves
     * to Breakdown.Role. selected is an Int, not a Boolean.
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

    /**
     * breakdown resolves to AuditionDetailResponse.Breakdown, the same type as the top-level
     * breakdown and role_info properties. Each of the three can therefore hold a separate instance
     * with different contents.
     */
    data class Audition(
        val agentContactSettings: List<AgentContactSetting>,
        val breakdown: Breakdown) : Serializable

    /**
     * Java serialization writes every field, so each referenced type must be Serializable at
     * runtime. Fields typed Any? throw NotSerializableException on write if they hold a value that
     * is not Serializable. The first seven fields have defaults; the others must be passed.
     */
    data class Result(
        val auditionDetailFV: AuditionDetailFV = AuditionDetailFV(),
        val auditionDetailMV: AuditionDetailMV = AuditionDetailMV(),
        val breakdowns: ArrayList<Breakdown> = ArrayList<Breakdown>(),
        val clients: List<Client> = listOf(),
        val showFilterCities: List<Any> = listOf(),
        val showFilterCastings: List<ShowFilterCasting> = listOf(),
        val totalCount: Int = 0,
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

    // The types below are named by the result and audition fields, but no code reads any of their
    // members, so they declare none; Gson skips the keys of such an object.
    class AuditionDetailFV : Serializable
    /**
     * These classes declare no equals, so instances compare by identity. Two Result objects built
     * with default arguments are therefore never equal, because each call creates a new
     * AuditionDetailFV and AuditionDetailMV.
     */
    class AuditionDetailMV : Serializable
    class Client : Serializable
    class ShowFilterCasting : Serializable
    class Address : Serializable
    class Agency : Serializable
    class Attachment : Serializable
    class AuditionType : Serializable
    class BreakdownLinks : Serializable
    class DeliveryMethod : Serializable
    class RosterType : Serializable
    class RowPosition : Serializable
    /**
     * Element type of Audition.agentContactSettings. Because it has no members, such a list
     * conveys only how many settings were present.
     */
    class AgentContactSetting : Serializable
}
