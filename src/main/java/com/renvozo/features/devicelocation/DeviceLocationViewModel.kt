/*
 * Drives a screen that shows, picks, saves and removes a device's pinned location. The mode and
 * location flows start from the configured DeviceLocations, ranked manual, then default, then the
 * two cell towers. Entering selection keeps a snapshot so cancelling can restore it. Saving and
 * removing both go through the private setLocation, which shows UPDATING_LOCATION while the use
 * case runs, then recomputes state on success or restores the previous mode on error.
 */
package com.renvozo.features.devicelocation

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.rms.features.common.domain.model.LatLng
import com.renvozo.rms.features.common.domain.model.device.DeviceLocations
import com.renvozo.rms.features.common.domain.model.device.DeviceStatus
import com.renvozo.rms.features.common.domain.usecase.device.SetDeviceLocation
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DeviceLocationViewModel(
    private val config: DeviceLocationConfig,
    private val setLocation: SetDeviceLocation,
    private val popUpController: PopUpController,
    private val delegate: DeviceLocationDelegate,
    private val alert: Alert.Coordinator,
) : ViewModel() {
    enum class Modem {
        FIRST, SECOND
    }

    enum class ViewMode {
        NO_LOCATION, SELECTION, LOCATION_EXISTS, UPDATING_LOCATION
    }

    data class PinnedDeviceLocation(
        val latLng: LatLng,
        val radiusInMeters: Double? = null,
        val selectedModem: Modem? = null
    )

    /**
     * Snapshot of the shown location taken on entering selection, read back by onCancelSelection
     * and cleared by _verifyViewMode.
     */
    private var temporaryLocation: PinnedDeviceLocation? = null

    val deviceStatus: DeviceStatus = config.deviceStatus
    val deviceName: String = config.deviceName

    /**
     * Local copy that a successful save rewrites, so the priority ranking reflects the new manual
     * value.
     */
    private var deviceLocations: DeviceLocations = config.current

    private val _mode: MutableStateFlow<ViewMode>
    val mode: StateFlow<ViewMode>

    private val _location: MutableStateFlow<PinnedDeviceLocation?>
    val location: StateFlow<PinnedDeviceLocation?>

    val popUp = popUpController.popUp

    init {
        // The mode is LOCATION_EXISTS whenever any ranked source has a coordinate, for example a
        // single cell tower fix.
        _mode = MutableStateFlow(toViewMode(config.current.getLocationByPriority()?.latLng))
        mode = _mode.asStateFlow()

        _location = MutableStateFlow(config.current.getLocationByPriority())
        location = _location.asStateFlow()
    }

    fun onBack() {
        delegate.onBack()
    }

    fun onChangeModem(modem: Modem) {
        // If the chosen modem has no cell tower data, the method returns and the current location
        // is kept; the mode is not checked.
        val locations =
            (if (modem == Modem.FIRST) deviceLocations.cellTower else deviceLocations.cellTower2)
                ?: return

        _location.value = PinnedDeviceLocation(
            latLng = locations.latLng,
            radiusInMeters = locations.accuracyInMeters,
            selectedModem = modem
        )
    }

    fun onSwitchToSelection() {
        if (_mode.value == ViewMode.SELECTION) return

        temporaryLocation = _location.value
        // Drops radius and modem so the pin shows a bare point; a null location stays null.
        _location.update { it?.copy(radiusInMeters = null, selectedModem = null) }
        _mode.update { ViewMode.SELECTION }
    }

    fun onCancelSelection() {
        if (_mode.value != ViewMode.SELECTION) return

        // Restores the snapshot, then the mode is derived again from the restored coordinate.
        _location.update { temporaryLocation }
        _verifyViewMode()
    }

    fun onPinPositionChanged(latLng: LatLng) {
        if (_mode.value != ViewMode.SELECTION) return

        // Each move replaces the location with a bare point, losing any radius or modem.
        _location.update { PinnedDeviceLocation(latLng) }
    }

    fun onSave() {
        // Acts only in SELECTION or LOCATION_EXISTS mode; elsewhere the private setLocation
        // returns without a request.
        setLocation(_location.value)
    }

    fun onRemove() {
        alert.show(Alert {
            title = "Are you sure to remove current location?"
            buttons = listOf(
                Alert.Button.Cancel(),
                Alert.Button {
                    title = "Remove"
                    event = Alert.Button.Event.DESTRUCTIVE
                    onClick = {
                        setLocation(null)
                    }
                },
            )
        })
    }

    fun onHistory() {
        delegate.onHistory(config.deviceId, config.deviceName)
    }

    private fun setLocation(newLocation: PinnedDeviceLocation?) {
        val mode = _mode.value
        // With an existing location shown, a null argument means removal. In selection, a null
        // argument does nothing, so an empty pin is never saved.
        if (mode !in listOf(ViewMode.SELECTION, ViewMode.LOCATION_EXISTS)) return
        if (mode == ViewMode.SELECTION && newLocation == null) return

        // The mode is captured before launch, so an error puts back SELECTION or LOCATION_EXISTS
        // rather than UPDATING_LOCATION. The two-argument call inside invokes the use case.
        scope.launch {
            _mode.update { ViewMode.UPDATING_LOCATION }
            val response = setLocation(config.deviceId, newLocation?.latLng)
            if (response is SetDeviceLocation.Response.Success) {
                _onChangeSuccessful(newLocation?.latLng)
            } else if (response is SetDeviceLocation.Response.Error) {
                _onChangeFailed(response.message)
                _mode.update { mode }
            }
        }
    }

    private fun _onChangeSuccessful(newLocation: LatLng?) {
        scope.launch {
            popUpController.show(
                PopUp {
                    type = PopUp.Type.SUCCESS
                    message = "Location updated."
                    onDismiss =
                        {
                            popUpController.dismiss()
                        }
                }
            )
        }

        deviceLocations = deviceLocations.copy(manual = newLocation)
        // Recomputing after a removal falls back to the default or cell tower location, if either
        // exists.
        _location.value = deviceLocations.getLocationByPriority()

        _verifyViewMode()

        config.onManualLocationUpdated(newLocation)
    }

    private fun _onChangeFailed(message: String?) {
        scope.launch {
            popUpController.show(
                PopUp {
                    type = PopUp.Type.ERROR
                    this.message = message ?: "Unable to update location."
                    onDismiss =
                        {
                            popUpController.dismiss()
                        }
                }
            )
        }
    }

    private fun _verifyViewMode() {
        temporaryLocation = null // Ignore cancelation if existing location has been updated
        _mode.update { toViewMode(_location.value?.latLng) }
    }

    private fun DeviceLocations.getLocationByPriority(): PinnedDeviceLocation? {
        // Priority is manual, then default, then the first tower, then the second; null only when
        // all four are missing.
        val location = manual
            ?: default
            ?: cellTower?.latLng
            ?: cellTower2?.latLng
            ?: return null

        // The radius always comes from the first tower's accuracy, or else the second's, even when
        // manual or default supplies the point.
        val accuracyInMeters = cellTower?.accuracyInMeters ?: cellTower2?.accuracyInMeters

        return PinnedDeviceLocation(
            latLng = location,
            radiusInMeters = accuracyInMeters,
            selectedModem = getSelectedModemIfPossible()
        )
    }

    private fun DeviceLocations.getSelectedModemIfPossible(): Modem? {
        // A modem is chosen only when there is a second modem and neither manual nor default is
        // set. The first tower is preferred, else SECOND is returned.
        if (!hasSecondModem) return null

        val isViewingSupportingCellTowers = manual == null && default == null

        if (!isViewingSupportingCellTowers) return null

        return if (cellTower != null) Modem.FIRST else Modem.SECOND;
    }

    private fun toViewMode(latLng: LatLng?): ViewMode {
        return if (latLng != null) {
            ViewMode.LOCATION_EXISTS
        } else {
            ViewMode.NO_LOCATION
        }
    }
}
