package com.ralvinor.selftapingapp.webserviceModel

import java.io.Serializable

class AuditionDetailResponse : Serializable {

    /**
     * Nested Kotlin classes hold no outer-instance reference, so these serialize without any
     * AuditionDetailResponse.
     */
    class Breakdown : Serializable {

        data class City(
            val description: String,
            val id: Int,
            val name: String
        ) : Serializable

        data class DirectorInfo(
            val city: String,
            val company: String,
            val directorHomeCity: DirectorHomeCity,
            val directorLogoUrl: String,
            val firstName: String,
            val fullName: String,
            val hasLogo: Boolean,
            val id: Int,
            val isVerified: Boolean,
            val lastName: String,
            val province: String
        ) : Serializable {
            /**
             * Must stay Serializable: DirectorInfo holds one, so serializing a DirectorInfo would
             * otherwise throw NotSerializableException.
             */
            data class DirectorHomeCity(
                val description: String,
                val id: Int,
                val name: String
            ) : Serializable
        }

        data class MediaType(
            val description: String,
            val id: Int,
            val name: String
        ) : Serializable
    }
}
