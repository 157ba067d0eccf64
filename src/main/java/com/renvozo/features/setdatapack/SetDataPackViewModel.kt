/*
 * Drives a screen that assigns a pack to one device. The user picks a pack through the delegate,
 * which fills the text field and enables saving. Saving first shows a confirmation alert, and its
 * Confirm button calls save. save sends the device id and pack id to SetDeviceCreditType and
 * raises the loading flag while the request runs. On success it navigates back and then calls
 * onSet; on error it shows an error pop-up through the PopUpController whose state popUp exposes.
 */
package com.renvozo.features.setdatapack

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.rms.features.common.domain.model.device.DeviceDetails
import com.renvozo.rms.features.common.domain.usecase.device.actions.SetDeviceCreditType
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SetDataPackViewModel(
    val device: DeviceDetails,
    private val onSet: () -> Unit,
    private val setDeviceCreditType: SetDeviceCreditType,
    private val popUpController: PopUpController,
    private val alert: Alert.Coordinator,
    private val delegate: SetDataPackDelegate,
) : ViewModel() {
    private val _isLoading = MutableStateFlow(false)
    public val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _packTextField = MutableStateFlow("")
    public val packTextField: StateFlow<String> = _packTextField.asStateFlow()
    /**
     * Stays null until the delegate's selection callback runs, and save does nothing while it is
     * null.
     */
    private var selectedPack: SelectedDataPack? = null

    /**
     * Starts false and becomes true only after a pack is selected; nothing in this class sets it
     * back to false.
     */
    private val _saveEnabled = MutableStateFlow(false)
    public val saveEnabled: StateFlow<Boolean> = _saveEnabled.asStateFlow()

    public val popUp: StateFlow<PopUp?> = popUpController.popUp

    public fun onBack() = delegate.onBack()

    /**
     * The current selection is passed along with the company id. The callback stores the chosen
     * pack, enables saving and shows the pack's name in the text field.
     */
    public fun onSelectPack() = delegate.onSelectPack(device.companyId, selectedPack) {
        selectedPack = it
        _saveEnabled.value = true
        _packTextField.value = it.name
    }

    public fun onExplainPackField() = alert.show(Alert {
        title = "Notice"
        message = "- Management pack (3 year, 5 year and 10 year versions) - Once a Management pack is assigned, Service expiration will be changed according to which Management pack version was assigned, e.g. if the 5 year version of a Management pack is assigned, Service expiration date will be changed to 5 years from now. A Management pack cannot be revoked once it is assigned to a device.\n\n        - Data pack - Once assigned, the amount of data indicated in the pack will be assigned to the device. In most cases, the newly assigned data can only be used by that specific device and takes priority over company data acquired using standard credits. A data pack cannot be revoked once it is assigned to a device."
        buttons = listOf(Alert.Button {
            title = "OK"
        })
    })

    public fun onGetMoreCredits() = delegate.onOpenLink("https://vendor.example/products/rms#purchase")

    /**
     * Only asks for confirmation; the request itself runs from the Confirm button through save.
     */
    public fun onSave() = alert.show(Alert {
        title = "Are you sure you want to set pack?"
        message = "Please note, that new packs can be assigned to devices which already have a pack assigned. In such case, the old pack will be replaced by the new one and will not accumulate extra service time or amount of device data. For example, 2 assigned 10 year Management packs will not give 20 years of service."
        buttons = listOf(
            Alert.Button.Cancel(),
            Alert.Button {
                title = "Confirm"
                onClick = { save() }
            }
        )
    })

    private fun save() {
        // Returns without any request when no pack has been chosen yet.
        val pack = selectedPack ?: return
        scope.launch {
            _isLoading.update { true }
            setDeviceCreditType(device.id, pack.id) {
                // Loading is cleared before the result is examined, so it is reset for both
                // success and error.
                _isLoading.update { false }
                when (it) {
                    is SetDeviceCreditType.Result.Success -> {
                        // Navigates back first, then notifies the caller through onSet.
                        delegate.onBack()
                        onSet()
                    }
                    is SetDeviceCreditType.Result.Error -> {
                        // The pop-up is shown from a new coroutine launched in scope, not directly
                        // inside the result callback.
                        scope.launch {
                            popUpController.show(PopUp {
                                type = PopUp.Type.ERROR
                                // Uses a fixed message when the error carries none.
                                message = it.message ?: "Unable to update, please try again."
                                // Dismissing clears the pop-up through the same controller that
                                // popUp mirrors.
                                onDismiss = { popUpController.dismiss() }
                            })
                        }
                    }
                }
            }
        }
    }
}
