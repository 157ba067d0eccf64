/*
 * Selects the button's position; LAST adds default trailing padding.
 */
package com.renvozo.rms.compose.components.buttons

enum class FilledActionButtonType {
    STANDARD, LAST
}
