/*
 * Host callbacks for tag-list navigation and dialogs, where results come back through lambda
 * parameters, such as a tag list passed to onConfirm or a String passed to onUpdated.
 */
package com.renvozo.features.tags

interface TagsDelegate {
    fun onOpenDrawer()
    fun onNewTag(onTagCreated: () -> Unit)
    fun onRemoveSelected(selectedTags: List<TagModel>, onConfirm: (List<TagModel>) -> Unit)
    fun onTagDetails(
        tag: TagModel,
        onEditDescription: () -> Unit,
        onTaggedDevices: () -> Unit,
        onMetrics: () -> Unit,
        onRemove: () -> Unit,
    )
    fun onEditTagDescription(tag: TagModel, onUpdated: (String) -> Unit)
    fun onTaggedDevices(tag: TagModel)
    fun onTaggedDevicesMetrics(tag: TagModel)
}
