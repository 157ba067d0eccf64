/*
 * A functional interface for a no-argument action that resets filters.
 */
package com.renvozo.features.filtersnew.shared.usecase

fun interface ResetFilters {
    operator fun invoke()
}
