/*
 * Lists the callbacks of a tag list: per-tag click, long click, tagged-devices and description
 * edit, plus refresh, paging, retry and scroll-to-top completion.
 */
package com.renvozo.rms.composition.presentation.view.tag.list

import com.renvozo.features.tags.TagModel

internal interface ContentDelegate {
    fun onLongClick(tag: TagModel)
    fun onClick(tag: TagModel)
    fun onTaggedDevices(tag: TagModel)
    fun onEditDescription(tag: TagModel)
    fun onRefresh()
    fun onLoadNextPage()
    fun onScrollToTopDone()
    fun onRetry()
}
