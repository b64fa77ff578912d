/*
 * Wraps a single optional conflict text in an immutable data class.
 */
package com.ralvinor.selftapingapp.infosheet.model

data class CastingConflict(val conflict: String? = null)
