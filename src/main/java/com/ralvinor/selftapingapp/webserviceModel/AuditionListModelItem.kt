/*
 * Holds one audition entry from the web service. Every field is nullable, so any value may be
 * absent, and Serializable lets it go into a Bundle or Intent.
 */
package com.ralvinor.selftapingapp.webserviceModel

import java.io.Serializable

data class AuditionListModelItem(
    val agentId: Int?,
    val auditionDate: String?,
    val auditionDateTime: String?,
    val auditionId: Int?,
    val auditionScheduleId: Int?,
    val auditionTime: String?,
    val bdType: String?,
    val infoSheetId: Int?,
    val isConfirmed: Boolean?,
    val isRegretted: Boolean?,
    val isRequested: Boolean?,
    val location: String?,
    val roleId: Int?,
    val roleName: String?,
    val rosterId: Int?,
    val scheduleId: Int?,
    val title: String?
) : Serializable
