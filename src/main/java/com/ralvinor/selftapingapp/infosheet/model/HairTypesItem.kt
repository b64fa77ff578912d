/*
 * Immutable pair of an optional id and hair type name.
 */
package com.ralvinor.selftapingapp.infosheet.model

data class HairTypesItem(val id: Int? = null, val hairType: String? = null)
