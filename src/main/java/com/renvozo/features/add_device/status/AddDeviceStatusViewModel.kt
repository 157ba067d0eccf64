/*
 * Drives the add-device status screen: at creation it launches a coroutine that passes
 * statusChannel to getAddDeviceStatus and folds each callback update into three state flows for
 * progress, messages and continue-button visibility. onBack hands navigation to the delegate and
 * reports success only if a COMPLETED message has arrived, while onExplainView shows a fixed
 * notice through the alert coordinator.
 */
package com.renvozo.features.add_device.status

import com.renvozo.alerts.Alert
import com.renvozo.features.add_device.status.usecase.GetAddDeviceStatus
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AddDeviceStatusViewModel(
    private val onSuccessfullyAdded: () -> Unit = {},
    private val statusChannel: String,
    private val getAddDeviceStatus: GetAddDeviceStatus,
    private val alert: Alert.Coordinator,
    private val delegate: Delegate,
): ViewModel() {
    // Stays null until an update carries progress; updates without progress keep the last value.
    private val _progress = MutableStateFlow<StatusProgress?>(null)
    val progress = _progress.asStateFlow()

    private val _messages = MutableStateFlow<List<StatusMessage>>(emptyList())
    val messages = _messages.asStateFlow()

    private val _continueButtonVisible = MutableStateFlow(false)
    val continueButtonVisible = _continueButtonVisible.asStateFlow()

    init { scope.launch {
        getAddDeviceStatus(statusChannel) { statusUpdate ->
            statusUpdate.progress?.let { _progress.value = it }
            // Equal message and type pairs collapse while first-arrival order is kept: a repeated
            // PENDING "A" is dropped, but "A" as COMPLETED is appended.
            _messages.value = (_messages.value.toSet() + StatusMessage(statusUpdate.message, statusUpdate.type)).toList()

            // Nothing here resets this flag, so the button stays visible after the first COMPLETED
            // or ERROR update.
            if (statusUpdate.type == StatusMessageType.COMPLETED || statusUpdate.type == StatusMessageType.ERROR) {
                _continueButtonVisible.update { true }
            }
        }
    }}

    fun onBack() {
        delegate.onBack()
        // The delegate runs first in every case; the success callback, a no-op by default, fires
        // only after a COMPLETED message.
        if (messages.value.any { it.type == StatusMessageType.COMPLETED }) {
            onSuccessfullyAdded()
        }
    }

    fun onExplainView() {
        alert.show(Alert {
            title = "Notice"
            message = "If your device's RMS connection type is \"Enabled\", the device will try to connect to RMS every 2-5 minutes, if it isn't connected already. If the device hasn't connected to RMS in 14 days, it will go into \"Standby\" mode. In \"Standby\" mode, the device tries to connect to RMS every 6 hours, if it isn't connected already.\n\nIf your RMS connection type is \"Disabled\", the device will not connect to RMS. In order to connect immediately, you can go into your device’s RMS settings and press \"Connect\"."
            buttons = listOf(
                Alert.Button { title = "OK" }
            )
        })
    }

    interface Delegate {
        fun onBack()
    }
}
