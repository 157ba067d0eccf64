/*
 * Contract for exposing the current pop-up and showing or dismissing it.
 */
package com.renvozo.alerts.pop_up

import kotlinx.coroutines.flow.StateFlow

abstract class PopUpController {

    abstract val popUp: StateFlow<PopUp?>

    abstract suspend fun show(popUp: PopUp)
    abstract fun dismiss()

}
