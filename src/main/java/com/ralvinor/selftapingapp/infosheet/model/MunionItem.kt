/*
 * Mutable code and description pair; both fields default to null.
 */
package com.ralvinor.selftapingapp.infosheet.model

data class MunionItem(
	var code:Int?=null,
	var description:String?=null
)
