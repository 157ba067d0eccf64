/*
 * Bundles carousel, continue-button and privacy-policy models into one authentication screen
 * value.
 */
package com.renvozo.rms.composition.features.authentication

data class AuthenticationScreenInfoModel(
    val carouselInfoModels: List<CarouselInfoModel>,
    val continueButtonInfoModel: ContinueButtonInfoModel,
    val privacyPolicyInfoModel: PrivacyPolicyInfoModel,
)
