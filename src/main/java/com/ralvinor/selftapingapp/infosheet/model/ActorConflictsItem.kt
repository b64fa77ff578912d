/*
 * Serializable, all-optional record of a conflicting product, its expiry date and id.
 */
package com.ralvinor.selftapingapp.infosheet.model

import java.io.Serializable

data class ActorConflictsItem(val expiryDate: String? = null, val conflictProduct: String? = null, val id: Int? = null) :
    Serializable
