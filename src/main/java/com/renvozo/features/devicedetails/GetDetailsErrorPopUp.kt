/*
 * Configures a PopUp as an error that shows the given title as its message, with
 * GetDetailsErrorDismiss as its dismiss action.
 */
package com.renvozo.features.devicedetails

import com.renvozo.alerts.pop_up.PopUp

internal class GetDetailsErrorPopUp(
    private val title: String,
    private val model: DeviceDetailsViewModel
) : (PopUp) -> Unit {
    override fun invoke(popUp: PopUp) {
        popUp.type = PopUp.Type.ERROR
        popUp.message = title
        popUp.onDismiss = GetDetailsErrorDismiss(model)
    }
}
