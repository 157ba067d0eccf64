/*
 * Returns the committed selection, not the working copy that is being edited.
 */
@file:JvmName("FilterModelKt")

package com.renvozo.features.filtersnew.shared.model

import com.renvozo.features.filtersnew.shared.FilterValue

fun FilterModel.getApplied(): List<FilterValue> {
    return selected.value
}
