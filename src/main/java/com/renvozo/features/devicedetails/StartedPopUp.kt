/*
 * Configures a pop-up as an informational message with no dismiss handler.
 */
package com.renvozo.features.devicedetails

import com.renvozo.alerts.pop_up.PopUp

class StartedPopUp(private val message: String) : (PopUp) -> Unit {

    override fun invoke(popUp: PopUp) {
        popUp.type = PopUp.Type.INFO
        popUp.message = message
        popUp.onDismiss = null
    }
}
