/*
 * Holds one actor's audition info sheet: contact phones, clothing sizes, height split into feet
 * and inches, yes/no flags, ids for client, roster and audition schedule, a MunionItem list and
 * nested ActorProfileDetailLists. Each property is nullable and defaults to null, so the sheet can
 * be built empty and filled in piece by piece.
 */
package com.ralvinor.selftapingapp.infosheet.model

/**
 * As a data class, equals, hashCode and copy cover every property here. Because all of them are
 * var, changing one after the sheet is stored in a hash-based set or map changes its hash, and the
 * entry may no longer be found.
 */
data class AuditionInfoSheet(
    var birthday: String? = null,

    var dress: String? = null,
    var willbackup: Boolean? = null,
    var specialrequirements: String? = null,
    var pants: String? = null,
    var skirt: String? = null,
    var homephone: String? = null,
    var castNote: Any? = null,
    var heightfeet: Int? = null,
    var eyes: Int? = null,
    var hasConflict: Int? = null,
    var infoSheetId: Int? = null,
    var hair: Int? = null,
    var passport: Boolean? = null,
    var actorRegretNotesToCasting: Any? = null,
    var cellphone: String? = null,
    var heightinches: Int? = null,
    var driverslicense: Boolean? = null,
    var shoe: String? = null,
    var willextra: Boolean? = null,
    var clientId: Int? = null,
    var munion: ArrayList<MunionItem>? = null,
    var citizenship: Any? = null,
    var weight: Int? = null,
    var jacket: String? = null,
    var blouse: String? = null,
    var rosterId: Int? = null,
    var actorProfileDetailLists: ActorProfileDetailLists? = null,
    var shirt: String? = null,
    var auditionScheduleId: Int? = null,
    var availNotes: String? = null,
    var age: Int? = null,
    var isDetailCorrect:Boolean?=null
)
