/*
 * Lists two kinds of list action tile: regular and destructive.
 */
package com.renvozo.rms.composition.compose.button

enum class ActionListTileType {
    REGULAR,
    DESTRUCTIVE
}
