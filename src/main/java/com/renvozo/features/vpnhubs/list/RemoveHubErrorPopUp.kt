/*
 * Sets up a pop-up as an error for a failed hub removal. It uses the response's message or a fixed
 * fallback, and dismisses through the shared controller.
 */
package com.renvozo.features.vpnhubs.list

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.features.vpnhubs.core.usecase.RemoveHub

internal class RemoveHubErrorPopUp(
    private val response: RemoveHub.Response,
    private val viewModel: VPNHubsViewModel
) : (PopUp) -> Unit {
    override fun invoke(popUp: PopUp) {
        popUp.type = PopUp.Type.ERROR
        // Only valid for an Error response; any other variant fails this cast. A null message
        // falls back to the fixed text.
        popUp.message = (response as RemoveHub.Response.Error).message ?: "Unable to remove hub, try again."
        popUp.onDismiss = RemoveHubErrorDismiss(viewModel)
    }
}
