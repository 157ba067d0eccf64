/*
 * Converts a preset option into a FilterValue under the given parent filter, passing each field
 * across unchanged.
 */
package com.renvozo.rms.composition.features.filter

import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.ParentData

fun InitialFilterValue.toFilterValue(parentData: ParentData): FilterValue {
    return FilterValue(id, objectId, parentData, _name = name, _description = description, _selected = selected)
}
