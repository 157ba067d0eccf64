package com.renvozo.rms.composition.navigation.flow.filter

/**
 * Title shown on the filters screen; declared in the FiltersFlow scope so the view model can read it.
 */
data class FiltersTitle(val value: String)
