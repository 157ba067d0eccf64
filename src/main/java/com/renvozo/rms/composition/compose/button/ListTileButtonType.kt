/*
 * Selects the color scheme ListTileButton uses for its title and ripple.
 */
package com.renvozo.rms.composition.compose.button

enum class ListTileButtonType {
    REGULAR,
    DANGER,
}
