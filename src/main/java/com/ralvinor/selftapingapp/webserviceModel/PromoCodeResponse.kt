/*
 * Holds a promo code, its discount amount and its validity flags; every field may be null.
 */
package com.ralvinor.selftapingapp.webserviceModel

data class PromoCodeResponse(
    val code: String?,
    val discountAmount: Int?,
    val isDiscountPercent: Boolean?,
    val isValid: Boolean?
)
