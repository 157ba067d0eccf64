/*
 * Shows an error pop-up for a hub restart, handing the restart response to
 * RestartHubErrorPopUpSetup, which takes the message from it.
 */
package com.renvozo.features.vpnhubs.details.configuration

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.features.vpnhubs.core.usecase.RestartHub

class RestartHubErrorPopUp(
    private val model: ConfigurationViewModel,
    private val result: RestartHub.Response
) {
    /**
     * The response must be RestartHub.Response.Error, since the setup casts it to that subtype.
     */
    suspend fun show() {
        model.popUpController.show(
            popUp = PopUp(
                configuration = RestartHubErrorPopUpSetup(
                    result = result,
                    model = model
                )
            )
        )
    }
}
