/*
 * Marks the given pop-up as an error carrying this message, with dismissal going through the view
 * model.
 */
package com.renvozo.features.remote.access.list

import com.renvozo.alerts.pop_up.PopUp

internal class ErrorPopUpConfig(
    private val message: String,
    private val viewModel: RemoteAccessListViewModel,
) : (PopUp) -> Unit {
    override fun invoke(popUp: PopUp) {
        popUp.run {
            type = PopUp.Type.ERROR
            // The qualified this assigns the constructor message; a bare message inside run would
            // be the pop-up's own property.
            this.message = this@ErrorPopUpConfig.message
            onDismiss = ErrorPopUpDismiss(viewModel)
        }
    }
}
