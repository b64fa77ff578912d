/*
 * Carries a single nullable validity flag for a promo check.
 */
package com.ralvinor.selftapingapp.webserviceModel

data class VerifyPromoResponse(
    val isValid: Boolean?
)
