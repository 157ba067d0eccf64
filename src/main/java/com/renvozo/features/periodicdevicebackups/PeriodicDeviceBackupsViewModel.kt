/*
 * View model for a device's periodic backup screen. On creation it loads the device's current
 * scheduled backup and publishes it, then lets the user pick another period. Save stays enabled
 * only while the pick differs from the saved period, and the save call sends the chosen period.
 * Load and save results appear as pop-ups through the shared controller. The notice alert goes to
 * the alert coordinator, and back navigation goes to the delegate.
 */
package com.renvozo.features.periodicdevicebackups

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.features.periodicdevicebackups.usecase.ChangePeriodicBackup
import com.renvozo.features.periodicdevicebackups.usecase.GetPeriodicBackupAction
import com.renvozo.viewmodel.ViewModel

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class PeriodicDeviceBackupsViewModel(
    private val deviceId: Int,
    private val getPeriodicBackupAction: GetPeriodicBackupAction,
    private val changePeriodicBackup: ChangePeriodicBackup,
    private val popUpController: PopUpController,
    private val alert: Alert.Coordinator,
    private val delegate: PeriodicDeviceBackupsDelegate,
) : ViewModel() {
    private val _backupPeriod = MutableStateFlow(ScheduledAction.none())
    val backupPeriod: StateFlow<ScheduledAction> = _backupPeriod.asStateFlow()
    /**
     * Last confirmed schedule, set only on a successful load or save; onPeriodChange compares
     * against it.
     */
    private var currentBackup = ScheduledAction.none()
    val backupPeriodList = PeriodicBackupPeriod.entries.toList()

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    private val _saveEnabled = MutableStateFlow(false)
    val saveEnabled: StateFlow<Boolean> = _saveEnabled.asStateFlow()

    val popUp: StateFlow<PopUp?> = popUpController.popUp

    init {
        scope.launch {
            // If loading fails, currentBackup stays ScheduledAction.none(), so picking any period
            // other than none's enables save.
            val response = getPeriodicBackupAction(deviceId)

            if (response is GetPeriodicBackupAction.Response.Error) {
                popUpController.show(popUp = PopUp {
                    type = PopUp.Type.ERROR
                    message = "Unable to load current backup period"
                    onDismiss = { popUpController.dismiss() }
                })
            } else if (response is GetPeriodicBackupAction.Response.Success) {
                currentBackup = response.action
                _backupPeriod.update { response.action }
            }
        }
    }

    fun onPeriodChange(period: PeriodicBackupPeriod) {
        // Reselecting the saved period restores the whole saved schedule instead of a new one with
        // null fields. For example, pick another period and then return: the saved values come
        // back and save disables again.
        if (currentBackup.period == period)
            _backupPeriod.update { currentBackup }
        else
            _backupPeriod.update { ScheduledAction(period, null, null) }
        _saveEnabled.update { period != currentBackup.period }
    }

    fun save() {
        // Set before launching so progress shows at once; it is cleared after the call whichever
        // response arrives.
        _loading.update { true }
        scope.launch {
            // Only the period is sent; the other fields of the edited schedule are not.
            val response = changePeriodicBackup(deviceId, _backupPeriod.value.period)
            _loading.update { false }
            if (response is ChangePeriodicBackup.Response.Error) {
                popUpController.show(popUp = PopUp {
                    type = PopUp.Type.ERROR
                    message = "Unable to change backup period, try again"
                    onDismiss = { popUpController.dismiss() }
                })
            } else if (response == ChangePeriodicBackup.Response.Success) {
                // The edited value becomes the new baseline, so later changes are compared against
                // it.
                currentBackup = _backupPeriod.value
                _saveEnabled.update { false }
                popUpController.show(popUp = PopUp {
                    type = PopUp.Type.SUCCESS
                    message = "Device backup period changed successfully!"
                    onDismiss = { popUpController.dismiss() }
                })
            }
        }
    }

    fun onExplainView() {
        // Shown through the alert coordinator rather than the observed popUp state.
        alert.show(alert = Alert {
            title = "Notice"
            message =
                "Only 10 periodic backups per device can be stored in the system at a given time, newly generated " +
                        "backups will replace the oldest generated ones. You can view all of the generated files for " +
                        "each device in your device's information page.\n\nYou can set them to be generated every day, " +
                        "week or month. Backups generate at midnight (UTC time).\n\nIf newly generated configurations are " +
                        "identical to previously generated ones, they will not appear in the list of backups."
            buttons = listOf(Alert.Button {
                title = "OK"
            })
        })
    }

    fun onBack() {
        delegate.onBack()
    }
}
