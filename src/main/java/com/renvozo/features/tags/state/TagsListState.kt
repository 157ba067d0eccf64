/*
 * Models the tags list as exactly one of four states: loading, a page of tags, empty with a title,
 * or an error.
 */
package com.renvozo.features.tags.state

import com.renvozo.features.tags.TagModel

sealed class TagsListState {
    data object Loading : TagsListState()
    /**
     * Holds one page of tags, a total count separate from the page's own size, and a flag for the
     * first page.
     */
    data class Data(val data: List<TagModel>, val total: Int, val isFirstPage: Boolean) : TagsListState()
    data class Empty(val title: String, val message: String? = null, val initiallyEmpty: Boolean = false) : TagsListState()
    data class Error(val title: String) : TagsListState()
}
