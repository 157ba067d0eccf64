/*
 * Identifies a tag by numeric id, with a display name.
 */
package com.renvozo.features.taggeddevicesmetrics

data class Tag(
    val id: Int,
    val name: String,
)
