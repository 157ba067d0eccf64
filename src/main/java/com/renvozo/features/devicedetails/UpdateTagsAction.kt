/*
 * Only reloads the device details through the view model and sends no tag data.
 */
package com.renvozo.features.devicedetails

internal class UpdateTagsAction(
    private val viewModel: DeviceDetailsViewModel,
) {

    suspend fun invoke() {
        viewModel.getDetails()
    }
}
