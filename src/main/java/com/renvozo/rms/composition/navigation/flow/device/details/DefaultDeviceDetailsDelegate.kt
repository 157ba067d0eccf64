/*
 * Sends each user action from a device details screen to the matching modal or flow. Each handler
 * writes a breadcrumb to Crashlytics, except the tag handler, then either builds a modal and
 * pushes it on the Navigator or resolves a flow through Koin and starts it. A flow's input is
 * copied from the DeviceDetails fields it needs, and the caller's callbacks are handed on so the
 * screen can refresh when the flow or modal reports a change. Flows and modals are resolved when
 * the handler runs. Some come from the global container and some from the injected scope. onBack
 * ends the screen by popping it and closing that scope.
 */
package com.renvozo.rms.composition.navigation.flow.device.details

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.devicedetails.DeviceDetailsDelegate
import com.renvozo.features.devicedetails.DeviceSystemInformation
import com.renvozo.features.devicelocation.DeviceLocationConfig
import com.renvozo.features.editfield.EditFieldConfiguration
import com.renvozo.features.manage_services.ManageServiceDevice
import com.renvozo.features.remote.access.core.domain.RemoteAccessDevice
import com.renvozo.features.verifydevice.VerifyDeviceConfig
import com.renvozo.rms.composition.features.device.usecase.EditDeviceDescriptionUseCase
import com.renvozo.rms.composition.features.device.usecase.EditDeviceNameUseCase
import com.renvozo.rms.composition.features.filter.InitialFilterValue
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.composition.features.filter.tag.tag
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate
import com.renvozo.rms.composition.navigation.flow.device.cli.DeviceCLIFlow
import com.renvozo.rms.composition.navigation.flow.device.data_usage.DeviceDataUsageFlow
import com.renvozo.rms.composition.navigation.flow.device.dynamic_dns.list.DynamicDNSFlow
import com.renvozo.rms.composition.navigation.flow.device.events.DeviceEventsFlow
import com.renvozo.rms.composition.navigation.flow.device.execute_task_group.ExecuteTaskGroupFlow
import com.renvozo.rms.composition.navigation.flow.device.location.DeviceLocationFlow
import com.renvozo.rms.composition.navigation.flow.device.manage_services.ManageServicesFlow
import com.renvozo.rms.composition.navigation.flow.device.metrics.DeviceMetricsFlow
import com.renvozo.rms.composition.navigation.flow.device.periodic_backups.PeriodicDeviceBackupsFlow
import com.renvozo.rms.composition.navigation.flow.device.port.list.DevicePortsFlow
import com.renvozo.rms.composition.navigation.flow.device.set_data_pack.SetDataPackFlow
import com.renvozo.rms.composition.navigation.flow.device.set_monitoring.SetDeviceMonitoringFlow
import com.renvozo.rms.composition.navigation.flow.device.update_firmware.UpdateDeviceFirmwareFlow
import com.renvozo.rms.composition.navigation.flow.device.upload_backup.UploadDeviceBackupFlow
import com.renvozo.rms.composition.navigation.flow.device.web_ui.DeviceWebUIFlow
import com.renvozo.rms.composition.navigation.flow.device.wifi.DeviceWiFiFlow
import com.renvozo.rms.composition.navigation.flow.filter.SelectionFlow
import com.renvozo.rms.composition.navigation.flow.remote.access.list.DeviceRemoteAccessListFlow
import com.renvozo.rms.composition.navigation.modals.device.actions.DeviceActionsModal
import com.renvozo.rms.composition.navigation.modals.device.ethernet_port_details.DeviceEthernetPortDetailsModal
import com.renvozo.rms.composition.navigation.modals.device.ethernet_port_details.DeviceEthernetPortDetailsModalFactory
import com.renvozo.rms.composition.navigation.modals.device.sim_card_details.DeviceSIMCardDetailsModal
import com.renvozo.rms.composition.navigation.modals.device.sim_card_details.DeviceSIMCardDetailsModalFactory
import com.renvozo.rms.composition.navigation.modals.device.verify.VerifyDeviceModal
import com.renvozo.rms.composition.navigation.modals.device.verify.VerifyDeviceModalFactory
import com.renvozo.rms.composition.navigation.modals.edit_field.EditFieldModal
import com.renvozo.rms.composition.navigation.modals.edit_field.EditFieldModalFactory
import com.renvozo.rms.composition.navigation.modals.edit_field.FieldType
import com.renvozo.rms.features.common.domain.model.LatLng
import com.renvozo.rms.features.common.domain.model.device.DeviceActionsCategory
import com.renvozo.rms.features.common.domain.model.device.DeviceDetails
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * Implements the device details screen's navigation callbacks; the injected scope holds
 * screen-level objects such as the edit use cases and the actions modal, while KoinComponent gives
 * access to global definitions through the unqualified get calls.
 */
internal class DefaultDeviceDetailsDelegate(
    private val crashlytics: Crashlytics,
    private val scope: Scope,
    private val navigator: Navigator,
) : DeviceDetailsDelegate, KoinComponent {
    /**
     * Set on the first onBack so later back events do nothing; it is never reset, so this instance
     * cannot leave the screen twice.
     */
    private var isDeviceDetailsPoppedFromStack = false

    /**
     * Pops the screen and then closes its scope. Closing first would release the scope's objects
     * while the screen might still be visible. Repeated calls, such as a double tap, return early
     * so navigator.pop is not called again and the closed scope is not closed twice.
     */
    override fun onBack() {
        if (isDeviceDetailsPoppedFromStack) return
        isDeviceDetailsPoppedFromStack = true

        crashlytics.log("DeviceDetailsFlow: deviceDetailsDelegate: onBack")

        navigator.pop()
        scope.close()
    }

    /**
     * Starts the location flow with the device's identity, status and known locations.
     * onManualLocationUpdated is passed through unchanged, so the caller hears about a manual
     * location change straight from that flow.
     */
    override fun onLocation(
        deviceDetails: DeviceDetails,
        onManualLocationUpdated: (LatLng?) -> Unit,
    ) {
        crashlytics.log("DeviceDetailsFlow: deviceDetailsDelegate: onLocation")

        get<DeviceLocationFlow>().start(
            config = DeviceLocationConfig(
                deviceId = deviceDetails.id,
                deviceName = deviceDetails.name.toUI(),
                deviceStatus = deviceDetails.status,
                current = deviceDetails.locations,
                onManualLocationUpdated = onManualLocationUpdated,
            )
        )
    }

    override fun onDeviceActions(
        deviceDetails: DeviceDetails,
        categorizedActions: List<DeviceActionsCategory>,
    ) {
        crashlytics.log("DeviceDetailsFlow: deviceDetailsDelegate: onDeviceActions")

        // The actions modal is resolved from the screen scope, with the device and its grouped
        // actions supplied as runtime parameters; the order in parametersOf must match what the
        // modal's definition reads.
        val modal = scope.get<DeviceActionsModal> {
            parametersOf(deviceDetails, categorizedActions)
        }
        navigator.push(modal)
    }

    /**
     * Opens a single-line edit modal prefilled with the current name, which saves through
     * EditDeviceNameUseCase from the screen scope.
     */
    override fun onEditName(deviceDetails: DeviceDetails, onUpdated: (newName: String) -> Unit) {
        crashlytics.log("DeviceDetailsFlow: deviceDetailsDelegate: onEditName (deviceId = ${deviceDetails.id})")

        val modal = EditFieldModal(
            title = "Edit name",
            fieldLabel = "Name",
            type = FieldType.SINGLE_LINE,
            configuration = EditFieldConfiguration(
                initialValue = deviceDetails.name.value,
                objectId = deviceDetails.id,
                editField = scope.get<EditDeviceNameUseCase>(),
                onUpdated = { modifiedName ->
                    navigator.close()
                    onUpdated(modifiedName)
                },
            ),
            factory = get<EditFieldModalFactory>(),
            delegate = get<ModalDelegate>(),
        )

        navigator.push(modal)
    }

    /**
     * Same pattern as onEditName but for the description, using a multiline field and
     * EditDeviceDescriptionUseCase; the modal closes before the caller is told the new text.
     */
    override fun onEditDescription(
        deviceDetails: DeviceDetails,
        onUpdated: (newDescription: String) -> Unit,
    ) {
        crashlytics.log("DeviceDetailsFlow: deviceDetailsDelegate: onEditDescription (deviceId = ${deviceDetails.id})")

        val modal = EditFieldModal(
            title = "Edit description",
            fieldLabel = "Description",
            type = FieldType.MULTILINE,
            configuration = EditFieldConfiguration(
                initialValue = deviceDetails.description.value,
                objectId = deviceDetails.id,
                editField = scope.get<EditDeviceDescriptionUseCase>(),
                onUpdated = { modifiedDescription ->
                    navigator.close()
                    onUpdated(modifiedDescription)
                },
            ),
            factory = get<EditFieldModalFactory>(),
            delegate = get<ModalDelegate>(),
        )

        navigator.push(modal)
    }

    /**
     * Turns the device's tags into a tag filter model in which every current tag starts selected,
     * then starts the selection flow on that model.
     */
    override fun onManageTags(
        tags: List<DeviceDetails.Tag>,
        onApplied: (tags: List<DeviceDetails.Tag>) -> Unit,
    ) {
        val model = RMSFilters.tag(
            initialValues = tags.map { tag ->
                InitialFilterValue(
                    id = tag.id.toString(),
                    name = tag.name,
                    selected = true,
                )
            },
        )

        val flow = get<SelectionFlow>()
        // The callback reads model.selected.value when the user applies, not the initial list. For
        // example, starting with tags 7 and 9 and deselecting 9 reports only tag 7. toInt throws
        // NumberFormatException for any selected value whose id is not a numeric string.
        flow.start(model) {
            onApplied(
                model.selected.value
                    .map { value ->
                        DeviceDetails.Tag(
                            id = value.id.toInt(),
                            name = value.name,
                        )
                    }
            )
        }
    }

    /**
     * Copies only id, display name, model and serial into a RemoteAccessDevice for the remote
     * access list flow.
     */
    override fun onRemoteAccess(device: DeviceDetails) {
        crashlytics.log("DeviceDetailsFlow: deviceDetailsDelegate: onRemoteAccess")

        get<DeviceRemoteAccessListFlow>().start(
            device = RemoteAccessDevice(
                id = device.id,
                name = device.name.toUI(),
                model = device.model,
                serial = device.serial,
            )
        )
    }

    /**
     * Hands the task group flow the device's id plus display forms of its name and description.
     */
    override fun onExecuteTaskGroup(device: DeviceDetails) {
        crashlytics.log("DeviceDetailsFlow: deviceDetailsDelegate: onExecuteTaskGroup")

        get<ExecuteTaskGroupFlow>().start(
            ExecuteTaskGroupFlow.Device(
                id = device.id,
                name = device.name.toUI(),
                description = device.description.toUI(),
            )
        )
    }

    /**
     * The periodic backups flow receives only the device id and no callback, so the details screen
     * is not notified of backup changes.
     */
    override fun onPeriodicBackups(deviceId: Int) {
        crashlytics.log("DeviceDetailsFlow: deviceDetailsDelegate: onPeriodicBackups")

        get<PeriodicDeviceBackupsFlow>().start(
            deviceId = deviceId
        )
    }

    /**
     * This handler and the next five start their flows with no arguments, so any device data those
     * flows use does not come from this class.
     */
    override fun onDeviceMetrics() {
        crashlytics.log("DeviceDetailsFlow: deviceDetailsDelegate: onDeviceMetrics")

        get<DeviceMetricsFlow>().start()
    }

    override fun onDataUsage() {
        crashlytics.log("DeviceDetailsFlow: deviceDetailsDelegate: onDataUsage")

        get<DeviceDataUsageFlow>().start()
    }

    override fun onDevicePorts() {
        crashlytics.log("DeviceDetailsFlow: deviceDetailsDelegate: onDevicePorts")

        get<DevicePortsFlow>().start()
    }

    override fun onWiFi() {
        crashlytics.log("DeviceDetailsFlow: deviceDetailsDelegate: onWiFi")

        get<DeviceWiFiFlow>().start()
    }

    override fun onDynamicDNS() {
        crashlytics.log("DeviceDetailsFlow: deviceDetailsDelegate: onDynamicDNS")

        get<DynamicDNSFlow>().start()
    }

    override fun onEvents() {
        crashlytics.log("DeviceDetailsFlow: deviceDetailsDelegate: onEvents")

        get<DeviceEventsFlow>().start()
    }

    /**
     * Shows details for an active SIM. The close callback resolves Navigator from Koin when it
     * runs instead of using the injected navigator field.
     */
    override fun onSIMCardDetails(sim: DeviceDetails.SIM.Active) {
        crashlytics.log("DeviceDetailsFlow: deviceDetailsDelegate: onSIMCardDetails")

        val modal = DeviceSIMCardDetailsModal(
            sim = sim,
            factory = get<DeviceSIMCardDetailsModalFactory>(),
            onClose = { get<Navigator>().close() },
        )

        navigator.push(modal)
    }

    /**
     * Same structure as onSIMCardDetails, for an active Ethernet port from the system information.
     */
    override fun onEthernetPortDetails(port: DeviceSystemInformation.Port.Active) {
        crashlytics.log("DeviceDetailsFlow: deviceDetailsDelegate: onEthernetPortDetails")

        val modal = DeviceEthernetPortDetailsModal(
            port = port,
            factory = get<DeviceEthernetPortDetailsModalFactory>(),
            onClose = { get<Navigator>().close() },
        )

        navigator.push(modal)
    }

    /**
     * Wraps the single device in a one-element list for the manage services flow, copying each
     * service field from device.services.
     */
    override fun onManageServices(device: DeviceDetails, onUpdated: () -> Unit) {
        crashlytics.log("DeviceDetailsFlow: deviceDetailsDelegate: onManageServices (deviceId = ${device.id})")

        val flow = get<ManageServicesFlow>()
        // Linking lets the flow's own scope resolve definitions from this screen's scope. It is
        // done before start so that objects created during start can find them.
        flow.scope.linkTo(scope)
        flow.start(
            devices = listOf(
                ManageServiceDevice(
                    _id = device.id,
                    _name = device.name.toUI(),
                    _serviceEnabled = device.services.service,
                    _serviceToggleable = device.services.serviceToggleable,
                    _monitoringEnabled = device.services.monitoring,
                    _autoExtendCredit = device.services.autoExtendCredit,
                    _managementType = device.services.managementType,
                    _serviceExpiresAt = device.services.expiresAt,
                    _dataCreditType = device.services.dataType,
                    _remainingData = device.services.remainingData,
                )
            ),
            onUpdated = onUpdated,
        )
    }

    /**
     * Passes the device id and model to the firmware flow; its scope is linked to this one before
     * start, as in onManageServices.
     */
    override fun onUpdateFirmware(deviceId: Int, model: String, onUpdated: () -> Unit) {
        crashlytics.log("DeviceDetailsFlow: deviceDetailsDelegate: onUpdateFirmware (deviceId = $deviceId)")

        val flow = get<UpdateDeviceFirmwareFlow>()
        flow.scope.linkTo(scope)
        flow.start(deviceId = deviceId, model = model, onUpdated = onUpdated)
    }

    /**
     * Starts the backup upload flow after linking its scope to the screen scope; onUploaded goes
     * straight to the flow.
     */
    override fun onUploadBackup(deviceId: Int, onUploaded: () -> Unit) {
        crashlytics.log("DeviceDetailsFlow: deviceDetailsDelegate: onUploadBackup (deviceId = $deviceId)")

        val flow = get<UploadDeviceBackupFlow>()
        flow.scope.linkTo(scope)
        flow.start(
            deviceId = deviceId,
            onUploaded = onUploaded,
        )
    }

    /**
     * Unlike the other flows, the data pack flow receives the whole DeviceDetails object rather
     * than a reduced copy.
     */
    override fun onSetPack(device: DeviceDetails, onSet: () -> Unit) {
        crashlytics.log("DeviceDetailsFlow: deviceDetailsDelegate: onSetPack (deviceId = ${device.id})")

        get<SetDataPackFlow>().start(
            device = device,
            onSet = onSet
        )
    }

    /**
     * Opens the device's web interface flow by id; no result comes back to the screen.
     */
    override fun onOpenWebUI(deviceId: Int) {
        crashlytics.log("DeviceDetailsFlow: deviceDetailsDelegate: onOpenWebUI (deviceId = $deviceId)")

        get<DeviceWebUIFlow>().start(deviceId = deviceId)
    }

    /**
     * Opens the command-line flow by id; no result comes back to the screen.
     */
    override fun onOpenCLI(deviceId: Int) {
        crashlytics.log("DeviceDetailsFlow: deviceDetailsDelegate: onOpenCLI (deviceId = $deviceId)")

        get<DeviceCLIFlow>().start(deviceId = deviceId)
    }

    /**
     * Pushes a verification modal built from the device's id, display name and serial. onVerified
     * is passed through, and no close callback or modal delegate is supplied, unlike the edit and
     * detail modals.
     */
    override fun onVerifyDevice(
        device: DeviceDetails,
        onVerified: () -> Unit,
    ) {
        crashlytics.log("DeviceDetailsFlow: deviceDetailsDelegate: onVerifyDevice (deviceId = ${device.id})")

        val modal = VerifyDeviceModal(
            config = VerifyDeviceConfig(
                deviceId = device.id,
                deviceName = device.name.toUI(),
                serial = device.serial,
                onVerified = onVerified,
            ),
            factory = get<VerifyDeviceModalFactory>(),
        )

        navigator.push(modal)
    }

    /**
     * Starts the monitoring flow with the device id and the caller's callback; its scope is not
     * linked to the screen scope, unlike the firmware and backup upload flows.
     */
    override fun onSetMonitoring(deviceId: Int, onUpdated: () -> Unit) {
        crashlytics.log("DeviceDetailsFlow: deviceDetailsDelegate: onSetMonitoring (deviceId = $deviceId)")

        val flow = get<SetDeviceMonitoringFlow>()
        flow.start(
            deviceId = deviceId,
            onUpdated = onUpdated,
        )
    }
}
