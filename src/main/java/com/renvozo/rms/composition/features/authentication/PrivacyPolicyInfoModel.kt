/*
 * Pairs an app name with a privacy policy URL string.
 */
package com.renvozo.rms.composition.features.authentication

data class PrivacyPolicyInfoModel(
    val appName: String,
    val url: String
)
