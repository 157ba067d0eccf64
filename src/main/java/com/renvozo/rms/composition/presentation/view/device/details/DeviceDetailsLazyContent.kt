/*
 * Builds the device details lazy list by emitting sections into a LazyListScope in a fixed order:
 * device card, general info, optional mobile status and ethernet ports, WAN, device information
 * and tags. Values are read from one DeviceDetails snapshot, and clicks are routed through
 * ContentDelegate method references. Each section after general info is preceded by its own spacer
 * item, and an optional section's spacer is added only when that section is.
 */
package com.renvozo.rms.composition.presentation.view.device.details

import androidx.compose.foundation.lazy.LazyListScope

import com.renvozo.features.devicedetails.DeviceFeatureAction
import com.renvozo.features.devicedetails.DeviceSystemInformationState
import com.renvozo.rms.features.common.domain.model.device.DeviceDetails

/**
 * topActions reach only the device card and actionsEnabled only gates the management service
 * entry. deviceSystemInformationState feeds both the ethernet ports and the device information
 * sections.
 */
internal class DeviceDetailsLazyContent(
    private val deviceDetails: DeviceDetails,
    private val delegate: ContentDelegate,
    private val topActions: List<DeviceFeatureAction>,
    private val actionsEnabled: Boolean,
    private val deviceSystemInformationState: DeviceSystemInformationState,
) : Function1<LazyListScope, Unit> {

    /**
     * The order of these calls is the on-screen order, so reordering them moves sections in the
     * list.
     */
    override operator fun invoke(handle: LazyListScope) {
        handle.deviceCardView(
            name = deviceDetails.name.toUI(),
            onEditName = delegate::onEditName,
            model = deviceDetails.model,
            facelift = deviceDetails.facelift,
            status = deviceDetails.status,
            warnings = deviceDetails.warnings,
            onExplainWarnings = delegate::onExplainWarnings,
            actions = topActions
        )

        handle.generalInfo(
            description = deviceDetails.description.toUI(),
            onEditDescription = delegate::onEditDescription,
            serial = deviceDetails.serial,
            model = deviceDetails.model,
            mac = deviceDetails.mac,
            hasMobile = deviceDetails.sims.isNotEmpty(),
            imei = deviceDetails.imei,
            imeiSecondary = deviceDetails.imeiSecondary,
            firmware = deviceDetails.firmware,
            authCode = deviceDetails.authCode,
            managementServiceActive = deviceDetails.creditsActivated,
            managementServiceEnabled = actionsEnabled,
            onManagementServiceClick = delegate::onManagementService,
            monitoredParams = deviceDetails.monitoringParams,
            onParamsClick = delegate::onMonitoringParams
        )

        // Mobile status and its leading spacer appear only when at least one SIM is present, the
        // same check that sets hasMobile above.
        if (deviceDetails.sims.isNotEmpty()) {
            handle.item {
                SmallHorizontalSpacer()
            }

            handle.mobileStatus(
                onSIMCardDetails = delegate::onSIMCardDetails,
                sims = deviceDetails.sims,
            )
        }

        // Ports show only for a positive portsCount, but the port data itself comes from
        // deviceSystemInformationState.
        if (deviceDetails.portsCount > 0) {
            handle.item {
                SmallHorizontalSpacer()
            }

            handle.ethernetPorts(
                deviceSystemInformationState = deviceSystemInformationState,
                onEthernetPortDetails = delegate::onEthernetPortDetails,
            )
        }

        // The WAN, device information and tags sections are always emitted, each after its own
        // spacer.
        handle.item {
            SmallHorizontalSpacer()
        }

        handle.WAN(
            connectionType = deviceDetails.wan.connectionType,
            ip = deviceDetails.wan.ip,
        )

        handle.item {
            SmallHorizontalSpacer()
        }

        handle.deviceInformation(
            deviceSystemInformationState = deviceSystemInformationState,
            temperature = deviceDetails.temperature,
            temperature2 = deviceDetails.temperature2,
            uptime = deviceDetails.uptime,
        )

        handle.item {
            SmallHorizontalSpacer()
        }

        handle.tags(
            list = deviceDetails.tags,
            onManage = delegate::onManageTags,
        )
    }
}
