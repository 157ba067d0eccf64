/*
 * Configures an error PopUp that shows the given message, with UpdateTagsErrorDismiss on the same
 * model as its dismiss action.
 */
package com.renvozo.features.devicedetails

import com.renvozo.alerts.pop_up.PopUp

internal class UpdateTagsErrorPopUp(
    private val message: String,
    private val model: DeviceDetailsViewModel
) : (PopUp) -> Unit {
    override fun invoke(popUp: PopUp) {
        popUp.type = PopUp.Type.ERROR
        popUp.message = message
        popUp.onDismiss = UpdateTagsErrorDismiss(model)
    }

}
