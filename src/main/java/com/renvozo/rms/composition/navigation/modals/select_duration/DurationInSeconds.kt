/*
 * Wraps a whole-second duration so callbacks receive a typed value.
 */
package com.renvozo.rms.composition.navigation.modals.select_duration

data class DurationInSeconds(
    val value: Int
)
