/*
 * Callback that receives an edited tag list and passes it on to the model.
 */
package com.renvozo.features.devicedetails

import com.renvozo.rms.features.common.domain.model.device.DeviceDetails

internal class ManageTagsUpdate(
    private val tags: List<DeviceDetails.Tag>,
    private val model: DeviceDetailsViewModel
) : (List<DeviceDetails.Tag>) -> Unit {
    override fun invoke(newTags: List<DeviceDetails.Tag>) {
        // List equality compares the elements in order, so an identical list skips updateTags and
        // a reordered one does not.
        if (tags != newTags) {
            model.updateTags(newTags)
        }
    }
}
