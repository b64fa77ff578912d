/*
 * Carries one profile entry from a web service, with nullable ids, permission values, and optional
 * agency and agent details. isVisible is the only mutable field.
 */
package com.ralvinor.selftapingapp.webserviceModel

import java.io.Serializable


/**
 * Every field except isVisible is nullable with no default, so callers must pass each one, even as
 * null. isVisible defaults to false and counts in equals and copy.
 */
data class MultipleProfileResponse(
    val agency: Agency?,
    val agencyId: Int?,
    val agent: Agent?,
    val agentId: Int?,
    val castingNoticePermission: Boolean?,
    val clientId: Int?,
    val defaultPhotoNumber: Int?,
    val defaultResumeRosterId: Int?,
    val epitchPermission: Boolean?,
    val isGhostProfile: Boolean?,
    val isSelfRepresent: Boolean?,
    val openBDPermission: Boolean?,
    val photoPermission: Int?,
    val profilePermission: Int?,
    val resumePermission: Int?,
    val rosterId: Int?,
    val sidesPermission: Int?,
    var isVisible: Boolean = false
):Serializable {

    /**
     * The nested types are Serializable too, since serializing the outer object would otherwise
     * fail whenever agency or agent is non-null.
     */
    data class Agency(
        val address1: String?,
        val address2: String?,
        val agencyName: String?,
        val city: String?,
        val country: String?,
        val phone: String?,
        val province: String?,
        val status: Int?
    ):Serializable

    data class Agent(
        val address1: String?,
        val address2: String?,
        val city: String?,
        val country: String?,
        val firstName: String?,
        val lastName: String?,
        val metroAreas: String?,
        val phone: String?,
        val province: String?,
        val status: Int?
    ):Serializable
}
