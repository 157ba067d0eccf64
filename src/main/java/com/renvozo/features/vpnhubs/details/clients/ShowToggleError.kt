/*
 * Shows an error pop-up after a client toggle fails, passing the toggle response on to
 * ToggleErrorPopUp.
 */
package com.renvozo.features.vpnhubs.details.clients

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.features.vpnhubs.details.clients.usecase.ToggleVPNClient

internal suspend fun showToggleError(
    viewModel: ClientsViewModel,
    result: ToggleVPNClient.Response,
) {
    // result should be an Error response, because ToggleErrorPopUp casts it when it configures the
    // pop-up.
    viewModel.popUpController.show(
        popUp = PopUp(
            configuration = ToggleErrorPopUp(
                result = result,
                viewModel = viewModel,
            )
        )
    )
}
