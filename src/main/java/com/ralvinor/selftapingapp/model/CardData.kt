/*
 * Models a nested payment record in which every object level is wrapped in a single nameValuePairs
 * property, so each level is a small wrapper class holding a NameValuePairs class with the real
 * fields. The classes carry no behavior, and every property is nullable, so any key may be absent
 * and callers must null-check each step of a path.
 */
package com.ralvinor.selftapingapp.model

/**
 * Reaching a leaf takes a chain such as
 * nameValuePairs?.paymentMethodData?.nameValuePairs?.tokenizationData?.nameValuePairs?.token, and
 * any null link yields null.
 */
data class CardData(
    val nameValuePairs: NameValuePairs?
) {
    data class NameValuePairs(
        val apiVersion: Int?,
        val apiVersionMinor: Int?,
        val paymentMethodData: PaymentMethodData?,
        val shippingAddress: ShippingAddress?
    ) {
        data class PaymentMethodData(
            val nameValuePairs: NameValuePairs?
        ) {
            /**
             * Holds the payment method's own description and type next to its card info and
             * tokenization data.
             */
            data class NameValuePairs(
                val description: String?,
                val info: Info?,
                val tokenizationData: TokenizationData?,
                val type: String?
            ) {
                data class Info(
                    val nameValuePairs: NameValuePairs?
                ) {
                    data class NameValuePairs(
                        val billingAddress: BillingAddress?,
                        val cardDetails: String?,
                        val cardNetwork: String?
                    ) {
                        /**
                         * Has the same ten fields as the shipping address but is a separate type,
                         * so the two cannot be assigned to each other.
                         */
                        data class BillingAddress(
                            val nameValuePairs: NameValuePairs?
                        ) {
                            data class NameValuePairs(
                                val address1: String?,
                                val address2: String?,
                                val address3: String?,
                                val administrativeArea: String?,
                                val countryCode: String?,
                                val locality: String?,
                                val name: String?,
                                val phoneNumber: String?,
                                val postalCode: String?,
                                val sortingCode: String?
                            )
                        }
                    }
                }

                /**
                 * Pairs the token string with its own type, which is a separate property from the
                 * method-level type above.
                 */
                data class TokenizationData(
                    val nameValuePairs: NameValuePairs?
                ) {
                    data class NameValuePairs(
                        val token: String?,
                        val type: String?
                    )
                }
            }
        }

        /**
         * Sits beside the payment method data rather than inside it.
         */
        data class ShippingAddress(
            val nameValuePairs: NameValuePairs?
        ) {
            data class NameValuePairs(
                val address1: String?,
                val address2: String?,
                val address3: String?,
                val administrativeArea: String?,
                val countryCode: String?,
                val locality: String?,
                val name: String?,
                val phoneNumber: String?,
                val postalCode: String?,
                val sortingCode: String?
            )
        }
    }
}
