/*
 * Supplies the current FilterStore; FiltersViewModel reads it once at construction.
 */
package com.renvozo.features.filtersnew

import com.renvozo.features.filtersnew.shared.FilterStore

interface GetFilterStore {

    operator fun invoke(): FilterStore
}
