/*
 * Immutable value holder; every field, including nested Plan's single id, may be null.
 */
package com.ralvinor.selftapingapp.webserviceModel

data class ExistingPlanDetail(
    val created: String?,
    val currentPeriodEnd: String?,
    val currentPeriodStart: String?,
    val plan: Plan?,
    val status: String?
) {
    data class Plan(
        val cwbServiceId: String?
    )
}
