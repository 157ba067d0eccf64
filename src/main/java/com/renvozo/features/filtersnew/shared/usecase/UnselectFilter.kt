/*
 * A callable contract that takes one FilterValue to unselect.
 */
package com.renvozo.features.filtersnew.shared.usecase

import com.renvozo.features.filtersnew.shared.FilterValue

interface UnselectFilter {
    operator fun invoke(filter: FilterValue)
}
