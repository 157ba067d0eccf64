/*
 * Fills a reboot confirmation alert with a title, a message and two buttons, Cancel and Reboot.
 * Only tapping Reboot does any work: it reports the action as started, launches a coroutine on the
 * model's scope that calls rebootDevice with the device id, and relays each response to the
 * model's action handler.
 */
package com.renvozo.features.devicedetails

import com.renvozo.alerts.Alert
import com.renvozo.rms.features.common.domain.usecase.device.actions.RebootDevice
import kotlinx.coroutines.launch

internal class RebootDeviceAlert(
    private val model: DeviceDetailsViewModel,
    private val content: DeviceDetailsViewState.Content,
) : (Alert) -> Unit {
    override fun invoke(alert: Alert) {
        alert.title = "Are you sure to reboot device?"
        alert.message =
            "Device will be rebooted and unreachable for 1-2 minutes. Once rebooted, it will reconnect to RMS automatically."
        alert.buttons = listOf(
            Alert.Button.Cancel(),
            Alert.Button {
                title = "Reboot"
                onClick = {
                    model.deviceActionHandler.onActionStarted("Starting action")
                    model.scope.launch {
                        // The device id comes from the content given when the alert was built, not
                        // from the view state at click time.
                        model.rebootDevice(content.data.id) {
                            when (it) {
                                is RebootDevice.Response.Error ->
                                    model.deviceActionHandler.onActionFailed(
                                        it.message ?: "Unable to reboot device."
                                    )

                                is RebootDevice.Response.InsufficientPermissions ->
                                    model.deviceActionHandler.onActionFailed(it.message)

                                is RebootDevice.Response.Pending ->
                                    it.message?.let { model.deviceActionHandler.onActionPending(it) }

                                is RebootDevice.Response.Success -> {
                                    model.deviceActionHandler.onActionSuccess(it.message)
                                    // Details are reloaded in a separate coroutine, after success
                                    // has been reported.
                                    model.scope.launch { model.getDetails() }
                                }
                            }
                        }
                    }
                }
            }
        )
    }
}
