/*
 * Wraps the audition entries list and is serializable, as each item is.
 */
package com.ralvinor.selftapingapp.webserviceModel

import java.io.Serializable

data class AuditionModel(
    val actorAuditionDtos: List<AuditionListModelItem>
) : Serializable
