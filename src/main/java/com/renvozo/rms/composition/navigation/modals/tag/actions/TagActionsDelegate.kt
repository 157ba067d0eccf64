/*
 * Callbacks a tag-actions view invokes for closing, tagged-device metrics and removal.
 */
package com.renvozo.rms.composition.navigation.modals.tag.actions

interface TagActionsDelegate {
    fun onClose()
    fun onTaggedDevicesMetrics()
    fun onRemove()
}
