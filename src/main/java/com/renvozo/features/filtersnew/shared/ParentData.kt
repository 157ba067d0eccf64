/*
 * Parent key and title for filter values, compared by instance because equals is not overridden.
 */
package com.renvozo.features.filtersnew.shared

class ParentData(
    val key: String,
    val title: String,
)
