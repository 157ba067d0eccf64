package com.renvozo.rms.composition.navigation.core

/**
 * An address that [Navigator.open] hands to the system.
 */
data class Uri(val direction: String)
