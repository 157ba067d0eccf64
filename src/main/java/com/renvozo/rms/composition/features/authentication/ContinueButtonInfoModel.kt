package com.renvozo.rms.composition.features.authentication

/**
 * The continue button's text.
 */
data class ContinueButtonInfoModel(
    val title: String
)
