/*
 * A titled list of strings with a display type, where CHIP is the only type.
 */
package com.renvozo.rms.composition.navigation.modals.full_list

data class FullList(
    val title: String,
    val items: List<String>,
    val type: Type,
) {
    enum class Type {
        CHIP,
    }
}
