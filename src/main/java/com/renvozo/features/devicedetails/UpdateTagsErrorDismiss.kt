/*
 * Dismiss callback for the tag-update error that goes through the model's pop-up controller.
 */
package com.renvozo.features.devicedetails

internal class UpdateTagsErrorDismiss(
    private val model: DeviceDetailsViewModel
) : () -> Unit {
    override fun invoke() {
        model.popUpController.dismiss()
    }
}
