/*
 * Forwards each user action from the device details content to the matching DeviceDetailsViewModel
 * handler, one call per method, with arguments passed through unchanged. It holds no state of its
 * own, so the view model alone decides what each event does.
 */
package com.renvozo.rms.composition.presentation.view.device.details

import com.renvozo.features.devicedetails.DeviceDetailsViewModel
import com.renvozo.features.devicedetails.DeviceSystemInformation
import com.renvozo.rms.features.common.domain.model.device.DeviceDetails

/**
 * Every override is a one-line delegation, so adding a ContentDelegate event needs both an
 * override here and a handler on the view model.
 */
class ContentDelegateImpl(private val model: DeviceDetailsViewModel) : ContentDelegate {

    override fun onLocation() {
        model.onLocation()
    }

    override fun onSIMCardDetails(sim: DeviceDetails.SIM.Active) {
        model.onSIMCardDetails(sim)
    }

    override fun onEthernetPortDetails(port: DeviceSystemInformation.Port.Active) {
        model.onEthernetPortDetails(port)
    }

    override fun onRetry() {
        model.onRetry()
    }

    override fun onManageTags() {
        model.onManageTags()
    }

    override fun onEditName() {
        model.onEditName()
    }

    override fun onEditDescription() {
        model.onEditDescription()
    }

    override fun onRefresh() {
        model.onRefresh()
    }

    override fun onExplainWarnings() {
        model.onExplainWarnings()
    }

    override fun onManagementService() {
        model.onManagementService()
    }

    override fun onMonitoringParams() {
        model.onMonitoringParams()
    }
}
