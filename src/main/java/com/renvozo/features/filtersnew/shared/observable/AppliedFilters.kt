/*
 * Holds the selected filter values plus a flag telling whether they changed.
 */
package com.renvozo.features.filtersnew.shared.observable

import com.renvozo.features.filtersnew.shared.FilterValue

class AppliedFilters(
    val filters : List<FilterValue>,
    val updateRequired : Boolean,
)
