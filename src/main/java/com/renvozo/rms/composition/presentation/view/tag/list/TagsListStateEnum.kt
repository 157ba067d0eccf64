/*
 * Enumerates four display states of a tag list: data, empty, error, loading.
 */
package com.renvozo.rms.composition.presentation.view.tag.list

enum class TagsListStateEnum {
    DATA,
    EMPTY,
    ERROR,
    LOADING
}
