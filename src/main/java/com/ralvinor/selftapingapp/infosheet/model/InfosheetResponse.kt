/*
 * Groups conflicts, an audition info sheet, questions and answers into one mutable object; every
 * field defaults to null.
 */
package com.ralvinor.selftapingapp.infosheet.model

data class InfosheetResponse(
        var actorConflicts: List<ActorConflictsItem?>? = null,
        var auditionInfoSheet:AuditionInfoSheet? =null,
        var questionsAnswers:ArrayList<QuestionsItem>?=null,
        var answers:ArrayList<AnswersItem>?=null,
        var castingConflict:CastingConflict?=null

)
