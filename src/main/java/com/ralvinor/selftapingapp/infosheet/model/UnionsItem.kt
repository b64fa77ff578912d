/*
 * Read-only code and description pair; both values default to null.
 */
package com.ralvinor.selftapingapp.infosheet.model

data class UnionsItem(
	val code:Int?=null,
	val description:String?=null
)
