/*
 * Clears the action handler's pop-up state by setting it to null.
 */
package com.renvozo.features.devicedetails

class ClearPopUpOnFailure(private val handler: DeviceDetailsViewModel.DeviceActionHandler) : () -> Unit {

    override fun invoke() {
        handler._popUp.value = null
    }
}
