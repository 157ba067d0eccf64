package com.renvozo.rms.composition.navigation.controllers.alert

import com.renvozo.alerts.Alert
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * [AlertController] that puts the alert in [AlertState] for AlertDestination to read.
 */
class AlertControllerAdapter(private val state: AlertState) : AlertController {
    private val _closeAlert = MutableStateFlow<Unit?>(null)
    override val closeAlert: StateFlow<Unit?> = _closeAlert.asStateFlow()
    private val _navigationAction = MutableStateFlow<Unit?>(null)
    override val navigationAction: StateFlow<Unit?> = _navigationAction.asStateFlow()

    override fun show(alert: Alert) {
        state.setAlert(alert)
        _navigationAction.value = Unit
    }

    override fun close() {
        _closeAlert.value = Unit
    }

    override fun resetCloseAction() {
        _closeAlert.value = null
    }

    override fun resetNavigationAction() {
        _navigationAction.value = null
    }
}
