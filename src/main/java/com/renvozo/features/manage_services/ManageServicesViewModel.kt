/*
 * Lets the user switch a device's service, monitoring and auto-extend credit on or off. Each
 * toggle handler launches a coroutine that marks its in-progress flag on the shared device and
 * asks its use case for the opposite value. The use case's callback then clears that flag and
 * either flips the local value or shows an error pop-up. Any toggle attempt sets a flag that
 * onBack reads to decide whether to call onUpdated.
 */
package com.renvozo.features.manage_services

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.features.manage_services.usecase.ToggleDeviceAutoExtend
import com.renvozo.features.manage_services.usecase.ToggleDeviceMonitoring
import com.renvozo.features.manage_services.usecase.ToggleDeviceService
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow

class ManageServicesViewModel(
    val device: ManageServiceDevice,
    private val onUpdated: () -> Unit,
    private val toggleDeviceService: ToggleDeviceService,
    private val toggleDeviceMonitoring: ToggleDeviceMonitoring,
    private val toggleDeviceAutoExtend: ToggleDeviceAutoExtend,
    private val delegate: Delegate,
    private val popUpController: PopUpController,
) : ViewModel() {
    val popUp: StateFlow<PopUp?> = popUpController.popUp

    /**
     * Set at the start of every toggle, before the result is known, so a failed attempt still
     * counts as an update.
     */
    private var updated = false

    interface Delegate {
        fun onBack()
    }

    fun onBack() {
        delegate.onBack()
        // The delegate is told first, and onUpdated follows only when at least one toggle was
        // started on this view model.
        if (updated) onUpdated()
    }

    fun onToggleService(): Job = scope.launch {
        updated = true
        device.togglingService = true
        // Requests the inverse of the current value and flips the local flag only on Success: with
        // serviceEnabled false the request is true, and the device shows true only after success,
        // while an Error leaves it false.
        toggleDeviceService(device.id, !device.serviceEnabled) { response ->
            device.togglingService = false
            when (response) {
                is ToggleDeviceService.Response.Success -> device.serviceEnabled = !device.serviceEnabled
                is ToggleDeviceService.Response.Error -> serviceToggleFailure(response.message)
            }
        }
    }

    fun onToggleMonitoring(): Job = scope.launch {
        updated = true
        device.togglingMonitoring = true
        toggleDeviceMonitoring(device.id, !device.monitoringEnabled) { response ->
            device.togglingMonitoring = false
            when (response) {
                is ToggleDeviceMonitoring.Response.Success -> device.monitoringEnabled = !device.monitoringEnabled
                is ToggleDeviceMonitoring.Response.Error -> serviceToggleFailure(response.message)
            }
        }
    }

    fun onToggleAutoExtend(): Job = scope.launch {
        updated = true
        device.togglingAutoExtend = true
        toggleDeviceAutoExtend(device.id, !device.autoExtendCredit) { response ->
            device.togglingAutoExtend = false
            when (response) {
                is ToggleDeviceAutoExtend.Response.Success -> device.autoExtendCredit = !device.autoExtendCredit
                is ToggleDeviceAutoExtend.Response.Error -> serviceToggleFailure(response.message)
            }
        }
    }

    // Shows an error pop-up for a failed toggle.
    internal fun serviceToggleFailure(message: String?) {
        scope.launch {
            popUpController.show(
                PopUp {
                    type = PopUp.Type.ERROR
                    // Falls back to a generic text when the use case gives no message.
                    this.message = message ?: "Unable to update, please try again."
                    onDismiss = { popUpController.dismiss() }
                }
            )
        }
    }
}
