/*
 * Immutable request value carrying an optional card summary, coupon code, service id and token;
 * every field, including each card field, is nullable.
 */
package com.ralvinor.selftapingapp.model

data class UpgradeFreemiumRequest(
    val card: Card?,
    val couponCode: String?,
    val serviceId: Int?,
    val token: String?
) {
    data class Card(
        val addressZip: String?,
        val brand: String?,
        val expMonth: Int?,
        val expYear: Int?,
        val last4: String?,
        val name: String?
    )
}
