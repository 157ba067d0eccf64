/*
 * Handles back navigation and firmware picking for the firmware update screen. Going back pops the
 * navigator and closes the shared Koin scope, and does this only once. Picking firmware opens a
 * single-choice selection flow linked to that scope, with the current file preselected, and passes
 * the applied choice to the callback.
 */
package com.renvozo.rms.composition.navigation.flow.device.update_firmware

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.filtersnew.shared.model.FilterModel
import com.renvozo.features.updatedevicefirmware.SelectedFirmwareFile
import com.renvozo.features.updatedevicefirmware.UpdateDeviceFirmwareDelegate
import com.renvozo.rms.composition.features.filter.InitialFilterValue
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.composition.features.filter.file.firmwareFiles
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.filter.SelectionFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.scope.Scope

class DefaultUpdateDeviceFirmwareDelegate(
    private val scope: Scope,
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : UpdateDeviceFirmwareDelegate, KoinComponent {

    /**
     * Set on the first onBack so that repeated back events do not pop a second screen or close the
     * scope again.
     */
    private var popped = false
    override fun onBack() {
        if (popped) return
        popped = true
        crashlytics.log("UpdateDeviceFirmwareFlow: updateDeviceFirmwareDelegate: onBack")
        navigator.pop()
        // Closing comes after popping and releases the flow's scoped instances, this delegate
        // among them.
        scope.close()
    }

    override fun onSelectFirmware(
        deviceModel: String, current: SelectedFirmwareFile?, onSelected: (SelectedFirmwareFile) -> Unit
    ) {
        crashlytics.log("UpdateDeviceFirmwareFlow: updateDeviceFirmwareDelegate: onSelectFirmware")
        val selectionLogic = get<SelectionFlow>()
        // Linking lets definitions that the selection scope lacks be resolved from this flow's
        // scope.
        selectionLogic.scope.linkTo(scope)
        val firmwareFiles = RMSFilters.firmwareFiles(
            deviceModels = listOf(deviceModel),
            selectionType = FilterModel.SelectionType.SINGLE,
            initialValues = buildList<InitialFilterValue> {
                // With no current file the initial list stays empty, so nothing is preselected.
                if (current != null) {
                    add(
                        InitialFilterValue(
                            id = current.id.toString(),
                            name = current.name,
                            description = current.description,
                            selected = true,
                        )
                    )
                }
            },
        )
        selectionLogic.start(firmwareFiles) {
            // Only the first selected entry is used, which fits single selection; if nothing is
            // selected, onSelected is not called.
            firmwareFiles.selected.value.firstOrNull()?.let { selectedFirmwareFile ->
                crashlytics.log("UpdateDeviceFirmwareFlow: updateDeviceFirmwareDelegate: onSelectFirmware: onApplied (firmwareId = ${selectedFirmwareFile.id})")
                // The filter keeps ids as strings, so the id is converted back to Int; for example
                // "42" becomes 42.
                onSelected(
                    SelectedFirmwareFile(
                        id = selectedFirmwareFile.id.toInt(),
                        name = selectedFirmwareFile.name,
                        description = selectedFirmwareFile.description,
                    )
                )
            }
        }
    }
}
