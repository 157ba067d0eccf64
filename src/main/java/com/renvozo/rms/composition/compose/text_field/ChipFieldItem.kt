package com.renvozo.rms.composition.compose.text_field

/** One chip of a [LabeledChipListTextField]: a unique [key] and the [value] it shows. */
data class ChipFieldItem(
    val key: String,
    val value: String,
)
