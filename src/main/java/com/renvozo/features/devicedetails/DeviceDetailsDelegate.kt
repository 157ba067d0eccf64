/*
 * Declares the actions the device details feature hands off to an implementer, each given the
 * device, its id or the part of its data it needs. Where a callback is supplied, its argument
 * carries the changed value, such as the new name string, the applied tag list or a nullable
 * manual location; parameterless callbacks carry no data back.
 */
package com.renvozo.features.devicedetails

import com.renvozo.rms.features.common.domain.model.LatLng
import com.renvozo.rms.features.common.domain.model.device.DeviceActionsCategory
import com.renvozo.rms.features.common.domain.model.device.DeviceDetails

interface DeviceDetailsDelegate {
    fun onBack()

    fun onEditName(deviceDetails: DeviceDetails, onUpdated: (String) -> Unit)

    fun onEditDescription(deviceDetails: DeviceDetails, onUpdated: (String) -> Unit)

    fun onRemoteAccess(device: DeviceDetails)

    fun onManageTags(tags: List<DeviceDetails.Tag>, onApplied: (List<DeviceDetails.Tag>) -> Unit)

    fun onSetMonitoring(deviceId: Int, onUpdated: () -> Unit)

    fun onVerifyDevice(device: DeviceDetails, onVerified: () -> Unit)

    fun onSetPack(device: DeviceDetails, onSet: () -> Unit)

    fun onLocation(deviceDetails: DeviceDetails, onManualLocationUpdated: (LatLng?) -> Unit)

    fun onDynamicDNS()

    fun onDeviceActions(deviceDetails: DeviceDetails, categorizedActions: List<DeviceActionsCategory>)

    fun onExecuteTaskGroup(device: DeviceDetails)

    fun onOpenWebUI(deviceId: Int)

    fun onOpenCLI(deviceId: Int)

    fun onUpdateFirmware(deviceId: Int, model: String, onUpdated: () -> Unit)

    fun onManageServices(device: DeviceDetails, onUpdated: () -> Unit)

    fun onUploadBackup(deviceId: Int, onUploaded: () -> Unit)

    fun onPeriodicBackups(deviceId: Int)

    /**
     * Accepts only the Active SIM variant, so a SIM in any other state cannot be passed to this
     * handler.
     */
    fun onSIMCardDetails(sim: DeviceDetails.SIM.Active)

    fun onWiFi()

    /**
     * Likewise, only an Active port can be passed here.
     */
    fun onEthernetPortDetails(port: DeviceSystemInformation.Port.Active)

    fun onDevicePorts()

    fun onDataUsage()

    fun onDeviceMetrics()

    fun onEvents()
}
