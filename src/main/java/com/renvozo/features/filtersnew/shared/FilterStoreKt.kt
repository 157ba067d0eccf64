/*
 * Gives a model's selected value ids, or null instead of an empty list.
 */
@file:JvmName("FilterStoreKt")

package com.renvozo.features.filtersnew.shared

import com.renvozo.features.filtersnew.shared.model.FilterModel

fun FilterModel.filterSelected() =
    list
        .filter { filterValue -> filterValue.selected }
        .map(FilterValue::id)
        .ifEmpty { null }
