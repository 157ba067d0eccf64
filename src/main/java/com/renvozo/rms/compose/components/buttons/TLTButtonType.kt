/*
 * Declares three button kinds, in order: neutral, default and destructive.
 */
package com.renvozo.rms.compose.components.buttons

enum class TLTButtonType {
    NEUTRAL,
    DEFAULT,
    DESTRUCTIVE
}
