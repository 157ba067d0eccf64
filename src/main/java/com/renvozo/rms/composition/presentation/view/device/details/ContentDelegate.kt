/*
 * User actions from the device details content, one method per action, with the selected SIM or
 * port passed to the detail handlers.
 */
package com.renvozo.rms.composition.presentation.view.device.details

import com.renvozo.features.devicedetails.DeviceSystemInformation
import com.renvozo.rms.features.common.domain.model.device.DeviceDetails

interface ContentDelegate {
    fun onRetry()

    fun onRefresh()

    fun onEditName()

    fun onEditDescription()

    fun onExplainWarnings()

    fun onMonitoringParams()

    fun onManagementService()

    fun onLocation()

    fun onManageTags()

    /**
     * Takes only the Active SIM variant.
     */
    fun onSIMCardDetails(sim: DeviceDetails.SIM.Active)

    fun onEthernetPortDetails(port: DeviceSystemInformation.Port.Active)
}
