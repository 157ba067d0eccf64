/*
 * Suspending callable that reloads device details by calling the model's getDetails.
 */
package com.renvozo.features.devicedetails

internal class EditDescriptionRefresh(
    private val model: DeviceDetailsViewModel
) {
    suspend operator fun invoke() {
        model.getDetails()
    }
}
