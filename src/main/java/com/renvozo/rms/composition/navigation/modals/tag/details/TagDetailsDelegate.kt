/*
 * Callbacks for the tag details view: editing description, devices, removal and metrics.
 */
package com.renvozo.rms.composition.navigation.modals.tag.details

interface TagDetailsDelegate {
    fun onEditDescription()
    fun onTaggedDevices()
    fun onRemove()
    fun onMetrics()
}
