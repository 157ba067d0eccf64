package com.renvozo.rms.composition.presentation.view.device.details

import androidx.compose.foundation.lazy.LazyListScope

import com.renvozo.features.devicedetails.DeviceFeatureAction
import com.renvozo.features.devicedetails.DeviceSystemInformationState
import com.renvozo.rms.features.common.domain.model.device.DeviceDetails

/**
 * Builds the device details list. Calls run in screen order, so moving a call moves its section on
 * screen.
 */
internal class DeviceDetailsLazyContent(
    private val deviceDetails: DeviceDetails,
    private val delegate: ContentDelegate,
    private val topActions: List<DeviceFeatureAction>,
    private val actionsEnabled: Boolean,
    private val deviceSystemInformationState: DeviceSystemInformationState,
) : Function1<LazyListScope, Unit> {

    override operator fun invoke(handle: LazyListScope) {
        deviceCardView(
            handle = handle,
            name = deviceDetails.name.toUI(),
            onEditName = delegate::onEditName,
            model = deviceDetails.model,
            facelift = deviceDetails.facelift,
            status = deviceDetails.status,
            warnings = deviceDetails.warnings,
            onExplainWarnings = delegate::onExplainWarnings,
            topActions = topActions
        )

        generalInfo(
            handle = handle,
            description = deviceDetails.description.toUI(),
            onEditDescription = delegate::onEditDescription,
            serial = deviceDetails.serial,
            model = deviceDetails.model,
            mac = deviceDetails.mac,
            hasSims = deviceDetails.sims.isNotEmpty(),
            imei = deviceDetails.imei,
            imeiSecondary = deviceDetails.imeiSecondary,
            fwVersion = deviceDetails.firmware,
            authCode = deviceDetails.authCode,
            creditsActivated = deviceDetails.creditsActivated,
            actionsEnabled = actionsEnabled,
            onManagementService = delegate::onManagementService,
            monitoringParams = deviceDetails.monitoringParams,
            onMonitoringParams = delegate::onMonitoringParams
        )

        // The SIM section and its spacer appear only when the device reports at least one SIM.
        // This matches the hasSims flag passed to generalInfo.
        if (deviceDetails.sims.isNotEmpty()) {
            handle.item {
                SmallHorizontalSpacer()
            }

            mobileStatus(
                handle = handle,
                onSimCardDetails = delegate::onSIMCardDetails,
                sims = deviceDetails.sims,
            )
        }

        // The ports section is gated on portsCount from deviceDetails, but its rows come from
        // deviceSystemInformationState. A zero count hides the section whatever that state holds.
        if (deviceDetails.portsCount > 0) {
            handle.item {
                SmallHorizontalSpacer()
            }

            ethernetPorts(
                handle = handle,
                state = deviceSystemInformationState,
                onEthernetPortDetails = delegate::onEthernetPortDetails,
            )
        }

        // From here on, WAN, device information and tags are always shown. Each gets a spacer
        // before it, so spacers only ever sit between two sections.
        handle.item {
            SmallHorizontalSpacer()
        }

        WAN(
            handle = handle,
            connectionType = deviceDetails.wan.connectionType,
            ip = deviceDetails.wan.ip,
        )

        handle.item {
            SmallHorizontalSpacer()
        }

        deviceInformation(
            handle = handle,
            state = deviceSystemInformationState,
            temp1 = deviceDetails.temperature,
            temp2 = deviceDetails.temperature2,
            uptime = deviceDetails.uptime,
        )

        handle.item {
            SmallHorizontalSpacer()
        }

        tags(
            handle = handle,
            tags = deviceDetails.tags,
            onManageTags = delegate::onManageTags,
        )
    }
}
