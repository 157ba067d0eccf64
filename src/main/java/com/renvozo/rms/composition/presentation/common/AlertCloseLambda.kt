/*
 * Wraps an AlertController as a no-argument function; invoking it closes the alert.
 */
package com.renvozo.rms.composition.presentation.common

import com.renvozo.rms.composition.navigation.controllers.alert.AlertController

internal class AlertCloseLambda(
    private val navigator: AlertController,
) : () -> Unit {
    override fun invoke() {
        navigator.close()
    }
}
