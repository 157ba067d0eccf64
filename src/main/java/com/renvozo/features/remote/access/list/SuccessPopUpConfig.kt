/*
 * Marks the given pop-up as a success carrying this message, changing it in place, with dismissal
 * routed to SuccessPopUpDismiss.
 */
package com.renvozo.features.remote.access.list

import com.renvozo.alerts.pop_up.PopUp

internal class SuccessPopUpConfig(
    private val message: String,
    private val viewModel: RemoteAccessListViewModel,
) : (PopUp) -> Unit {
    override fun invoke(popUp: PopUp) {
        popUp.run {
            type = PopUp.Type.SUCCESS
            this.message = this@SuccessPopUpConfig.message
            onDismiss = SuccessPopUpDismiss(viewModel)
        }
    }
}
