/*
 * A plain list mode, or a selection mode whose count defaults to zero.
 */
package com.renvozo.features.tags

sealed interface TagsListMode {
    data object List : TagsListMode
    data class Selection(val count: Int = 0) : TagsListMode
}
