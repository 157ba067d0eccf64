/*
 * Holds one carousel entry's title and description text as strings.
 */
package com.renvozo.rms.composition.features.authentication

data class CarouselInfoModel(
    val title: String,
    val description: String
)
