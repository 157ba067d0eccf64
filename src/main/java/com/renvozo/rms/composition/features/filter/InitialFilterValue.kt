/*
 * Holds one preset filter option; objectId falls back to id.
 */
package com.renvozo.rms.composition.features.filter

data class InitialFilterValue(
    val id: String,
    val objectId: String = id,
    val name: String,
    val description: String? = null,
    val selected: Boolean
)
