/*
 * One filter option: objectId defaults to id, and selected is mutable in place.
 */
package com.renvozo.features.filtersnew.shared

data class FilterData(
    val id: String,
    val objectId: String = id,
    val name: String,
    val description: String? = null,
    val prefix: String? = null,
    var selected: Boolean = false,
)
