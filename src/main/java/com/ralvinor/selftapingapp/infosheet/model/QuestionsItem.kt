/*
 * One question with its answer, display order, status and related ids; every field is mutable,
 * nullable and null by default.
 */
package com.ralvinor.selftapingapp.infosheet.model

data class QuestionsItem(
	var auditionQuestionId: Int? = null,
	var question: String? = null,
	var displayOrder: Int? = null,
	var scheduleId: Int? = null,
	var status: Boolean? = null,
	var infoSheetId: Int? = null,
	var answer: String?=null,
	var auditionScheduleId:Int?=null,
	var auditionAnswerId:Int?=null,
	var rosterId:Int?=null


)
