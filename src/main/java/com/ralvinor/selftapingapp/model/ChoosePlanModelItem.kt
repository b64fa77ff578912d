/*
 * Holds one subscription plan's terms (price, duration, tax, trial and per-media allowances), with
 * every field nullable so incomplete data still builds an instance.
 */
package com.ralvinor.selftapingapp.model

import java.io.Serializable

/**
 * Serializable works here because every property is a String, Int, Double or Boolean.
 */
data class ChoosePlanModelItem(
    val description: String?,
    val durationMonths: Int?,
    val price: Double?,
    val service: String?,
    val serviceId: Int?,
    val hasTrial: Boolean?,
    val trialPeriod: Double?,
    val tax: Double?,
    val numberAllowedPhoto: Int?,
    val numberAllowedVideo: Int?,
    val numberAllowedCredits: Int?,
    val numberAllowedAudio: Int?,
    val numberAllowedResume: Int?,
    val countryCode: String?,
    val isFreemium: Boolean?,
    val isVoiceOnly: Boolean?,
    val discountAge: Int?
) : Serializable
