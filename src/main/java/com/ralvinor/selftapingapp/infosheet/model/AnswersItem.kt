/*
 * Mutable, all-nullable answer text keyed by audition question, info sheet, schedule, answer and
 * roster ids.
 */
package com.ralvinor.selftapingapp.infosheet.model

data class AnswersItem(var auditionQuestionId: Int? = null, var infoSheetId: Int? = null,
                       var answer: String? = null, var auditionScheduleId: Int? = null,
                       var auditionAnswerId: Int? = null, var rosterId: Int? = null)
