/*
 * Immutable pair of an optional id and eye type name.
 */
package com.ralvinor.selftapingapp.infosheet.model

data class EyeTypesItem(val id: Int? = null, val eyeType: String? = null)
