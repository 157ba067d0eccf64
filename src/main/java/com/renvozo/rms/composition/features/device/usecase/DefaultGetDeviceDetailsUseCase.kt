package com.renvozo.rms.composition.features.device.usecase

import com.renvozo.features.devicedetails.GetDeviceDetails
import com.renvozo.rms.composition.FeatureFlags
import com.renvozo.rms.composition.extensions.rmsFormat
import com.renvozo.rms.composition.features.device.mapper.getConnectionType
import com.renvozo.rms.composition.features.device.mapper.DDNS
import com.renvozo.rms.composition.features.device.mapper.hasGPS
import com.renvozo.rms.composition.features.device.mapper.hasIO
import com.renvozo.rms.composition.features.device.mapper.hasL2TP
import com.renvozo.rms.composition.features.device.mapper.hasSecondModem
import com.renvozo.rms.composition.features.device.mapper.hasWiFi
import com.renvozo.rms.composition.features.device.mapper.hotspot
import com.renvozo.rms.composition.features.device.mapper.getNotices
import com.renvozo.rms.composition.features.device.mapper.portCount
import com.renvozo.rms.composition.features.device.mapper.simCount
import com.renvozo.rms.composition.features.device.mapper.toDomain
import com.renvozo.rms.features.common.StoreManager
import com.renvozo.rms.features.common.domain.model.CellTowerLatLng
import com.renvozo.rms.features.common.domain.model.LatLng
import com.renvozo.rms.features.common.domain.model.device.DeviceDetails
import com.renvozo.rms.features.common.domain.model.device.DeviceFeature
import com.renvozo.rms.features.common.domain.model.device.DeviceFeatures
import com.renvozo.rms.features.common.domain.model.device.DeviceLocations
import com.renvozo.rms.features.common.domain.model.user.isSuperAdmin
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.device.DeviceService
import com.renvozo.rms.services.device.response.DeviceInformationResponse
import com.renvozo.rms.services.device.value.DeviceStatus
import com.renvozo.utils.ByteFormatter
import com.renvozo.utils.Bytes
import com.renvozo.utils.DateTimeFormatter
import com.renvozo.utils.DecimalFormatter
import com.renvozo.utils.SecondsFormatter

/**
 * Keeps no mutable state of its own, so every call rebuilds the whole DeviceDetails from a fresh
 * service response.
 */
class DefaultGetDeviceDetailsUseCase(
    private val deviceService: DeviceService,
    private val storeManager: StoreManager,
) : GetDeviceDetails {

    /**
     * Shared formatter used for the one-decimal temperature text.
     */
    private val decimalFormatter = DecimalFormatter.shared
    /**
     * Shared date formatter that renders both the created-at and the credit expiry dates in the
     * local timezone.
     */
    private val formatter = DateTimeFormatter.shared

    /**
     * Every service outcome maps to one of three responses: success with the mapped details,
     * insufficient permissions with a fixed message, or Error for any other RMSResult case.
     */
    override suspend fun invoke(id: Int): GetDeviceDetails.Response {
        return when (val result = deviceService.getSingleDevice(id)) {
            is RMSResult.Success -> GetDeviceDetails.Response.Success(result.data.data.toDomain())
            is RMSResult.InsufficientPermissions -> {
                // The message is a fixed string, and nothing from the result is passed on.
                GetDeviceDetails.Response.InsufficientPermissions("You don't have permission to view devices!")
            }
            else -> GetDeviceDetails.Response.Error
        }
    }

    // region Mapper

    private fun DeviceInformationResponse.toDomain(): DeviceDetails {
        // Both dates below use this same pattern, and a null date skips formatting and shows "-".
        val rmsFormat = DateTimeFormatter.rmsFormat

        val createdAtString = createdAt?.let { formatter.localTimezone(it, rmsFormat) } ?: "-"

        // The division treats the raw reading as tenths of a degree: 453 becomes 45.3, which is
        // rendered with one decimal as "45.3 °C". A null reading leaves the Temperature object
        // null rather than zero.
        val temperatureValue = temperature?.let { it.toDouble() / 10 }
        val temperature2Value = temperature2?.let { it.toDouble() / 10 }

        val temperature = temperatureValue?.let {
            DeviceDetails.Temperature(it, decimalFormatter.format(it, 1) + " °C", 100.0)
        }

        val temperature2 = temperature2Value?.let {
            DeviceDetails.Temperature(it, decimalFormatter.format(it, 1) + " °C", 100.0)
        }

        // SIMs and features are built before the model, and getFeatures looks up the current user
        // on every call.
        val sims = getSIMs()
        val features = getFeatures()

        val expireAtString = creditExpireDate?.let { formatter.localTimezone(it, rmsFormat) }
            ?: "-"
        // Remaining data is formatted with binary count style, and a null value shows "-".
        val dataLeftString = remainingData?.let {
            Bytes(it.toDouble(), ByteFormatter.CountStyle.BINARY).formatted()
        } ?: "-"

        val locations = getLocations()

        // Shared data is named only when both the id and the name are present, as dataType below
        // shows.
        val sharedDataName = dataCreditTypeName
        val sharedDataId = dataCreditTypeId

        // Simple monitoring boolean
        val monitoringParams = mutableListOf<DeviceDetails.MonitoringParam>().apply {
            // The dynamic and static entries are always present, whatever the status. Each param
            // is on only when its counter is above zero.
            add(DeviceDetails.MonitoringParam(
                "dynamic_monitoring",
                "Dynamic monitoring",
                dynamicMonitoring > 0
            ))
            add(DeviceDetails.MonitoringParam(
                "static_monitoring",
                "Static monitoring",
                staticMonitoring > 0
            ))

            // If the device was not initialized, exclude the monitoring params depending on the model
            when (status) {
                // Only online or offline devices get the optional entries below. Any other status,
                // such as NOT_ACTIVATED, keeps just the two entries above.
                DeviceStatus.ONLINE,
                DeviceStatus.OFFLINE -> {

                    // A null hotspot fails this check, so the entry is added only when hotspot
                    // data exists and restricted is explicitly false. The DDNS check below works
                    // the same way.
                    if (hotspot?.restricted == false) {
                        add(DeviceDetails.MonitoringParam(
                            "hotspot_monitoring",
                            "Hotspot monitoring",
                            hotspotMonitoring > 0
                        ))
                    }

                    // The I/O, GPS, Wi-Fi and L2TP entries depend on mapper-package checks and are
                    // added only when those checks return true.
                    if (hasIO()) {
                        add(DeviceDetails.MonitoringParam(
                            "io_monitoring",
                            "I/O monitoring",
                            ioMonitoring > 0
                        ))
                    }

                    if (hasGPS()) {
                        add(DeviceDetails.MonitoringParam(
                            "gps_monitoring",
                            "GPS monitoring",
                            gpsMonitoring > 0
                        ))
                    }

                    if (hasWiFi()) {
                        add(DeviceDetails.MonitoringParam(
                            "wireless_monitoring",
                            "Wireless monitoring",
                            wirelessMonitoring > 0
                        ))
                    }

                    if (DDNS?.restricted == false) {
                        add(DeviceDetails.MonitoringParam(
                            "ddns_monitoring",
                            "DDNS monitoring",
                            ddnsMonitoring > 0
                        ))
                    }

                    // The L2TP entry reads vpnMonitoring rather than a counter of its own.
                    if (hasL2TP()) {
                        add(DeviceDetails.MonitoringParam(
                            "l2tp_monitoring",
                            "L2TP monitoring",
                            vpnMonitoring > 0
                        ))
                    }
                }
                else -> {}
            }
        }.toList()

        // Services mapping: service comes from creditEnabled and monitoring from the response's
        // monitoringEnabled. serviceToggleable is true only when creditActivated is explicitly
        // false, so a null counts as not toggleable.
        return DeviceDetails(
            id = id,
            companyId = companyId,
            createdAt = createdAtString,
            serial = serial ?: "-",
            mac = mac ?: "-",
            imei = imei ?: "-",
            imeiSecondary = imei2 ?: "-",
            name = DeviceDetails.Name(name ?: ""),
            status = status.toDomain(),
            model = model ?: "-",
            facelift = isFacelift?.value ?: false,
            description = DeviceDetails.Description(description ?: ""),
            tags = tags?.map { DeviceDetails.Tag(it.id ?: 0, it.name ?: "-") } ?: emptyList(),
            firmware = firmware ?: "-",
            temperature = temperature,
            temperature2 = temperature2,
            sims = sims,
            wan = DeviceDetails.WAN(getConnectionType(), wanIp ?: "-"),
            services = DeviceDetails.Services(
                service = creditEnabled?.value ?: false,
                serviceToggleable = creditActivated?.value == false,
                monitoring = monitoringEnabled?.value ?: false,
                autoExtendCredit = autoExtendCredit?.value ?: false,
                managementType = managementCreditType?.let {
                    // Only the exact value "credit" maps to "Credit". Any other type shows its
                    // display name, or "-" when that name is null, and a null type shows "-".
                    if (it == "credit") "Credit" else managementCreditTypeName ?: "-"
                } ?: "-",
                expiresAt = expireAtString,
                dataType = when {
                    // Both the id and the name must be non-null. With only one of them, the device
                    // falls back to "Company data".
                    sharedDataId != null && sharedDataName != null -> sharedDataName
                    else -> "Company data"
                },
                remainingData = dataLeftString
            ),
            locations = locations,
            portsCount = portCount,
            warnings = getNotices(),
            authCode = authCode,
            features = features,
            monitoringParams = monitoringParams,
            creditsActivated = creditActivated?.value ?: false,
            uptime = routerUptime?.let { SecondsFormatter.shared.format(it.toLong()) } ?: "-"
        )
    }

    /**
     * Builds the action list in a fixed order that the model keeps. An entry is either left out
     * entirely, when its flag is off or a reset is requested by a non-super-admin, or it is added
     * with an enabled value that may depend on the device status.
     */
    private fun DeviceInformationResponse.getFeatures(): DeviceFeatures {
        val features = mutableListOf<DeviceFeature>()

        // A null user fails the super-admin check, so RESET_DEVICE is left out.
        val user = storeManager.getCurrentUser()
        val model = model
        // Only ONLINE counts as online, so OFFLINE and every other status disable the online-only
        // actions.
        val isOnline = status == DeviceStatus.ONLINE
        // Every status except NOT_ACTIVATED counts as initialized, including OFFLINE.
        val isInitialized = status != DeviceStatus.NOT_ACTIVATED

        features.add(DeviceFeature(DeviceFeature.Type.MANAGE_SERVICES, true))

        // Always allow setting pack if enabled
        if (FeatureFlags.SET_PACK) {
            features.add(DeviceFeature(DeviceFeature.Type.SET_PACK, true))
        }


        if (FeatureFlags.VERIFY_DEVICE) {
            // Allow device verification if the device was not initialized
            val verifyDevice = !isInitialized
            // Verification is enabled only for NOT_ACTIVATED devices, which is the reverse of
            // PERIODIC_BACKUP below.
            features.add(DeviceFeature(DeviceFeature.Type.VERIFY_DEVICE, verifyDevice))
        }

        // Always allow unregistering a device
        features.add(DeviceFeature(DeviceFeature.Type.UNREGISTER_DEVICE, true))

        // Allow resetting to super admins by flag
        if (FeatureFlags.RESET_DEVICE && (user?.isSuperAdmin() == true)) {
            features.add(DeviceFeature(DeviceFeature.Type.RESET_DEVICE, true))
        }

        if (FeatureFlags.SET_MONITORING_UPDATE_PERIOD) {
            features.add(DeviceFeature(DeviceFeature.Type.SET_MONITORING_UPDATE_PERIOD, true))
        }

        // Update info, web UI, CLI and reboot are always listed but are enabled only while the
        // device is ONLINE.
        features.add(DeviceFeature(DeviceFeature.Type.UPDATE_DEVICE_INFORMATION, isOnline))

        features.add(DeviceFeature(DeviceFeature.Type.WEB_UI, isOnline))

        features.add(DeviceFeature(DeviceFeature.Type.CLI, isOnline))

        if (FeatureFlags.DEVICE_REMOTE_ACCESS_LIST) {
            features.add(DeviceFeature(DeviceFeature.Type.REMOTE_ACCESS, true))
        }

        if (FeatureFlags.EDIT_DEVICE_TAGS) {
            features.add(DeviceFeature(DeviceFeature.Type.EDIT_DEVICE_TAGS, true))
        }

        // This entry needs both the flag and an online device to be enabled. With the flag off,
        // the entry is absent rather than disabled.
        if (FeatureFlags.EXECUTE_TASK_GROUP) {
            features.add(DeviceFeature(DeviceFeature.Type.EXECUTE_TASK_GROUP, isOnline))
        }

        if (FeatureFlags.PERIODIC_BACKUP) {
            features.add(DeviceFeature(DeviceFeature.Type.PERIODIC_BACKUP, isInitialized))
        }

        // Update firmware is always available
        features.add(DeviceFeature(DeviceFeature.Type.UPDATE_FIRMWARE, true))

        // Upload device configuration is always available
        features.add(DeviceFeature(DeviceFeature.Type.UPLOAD_BACKUP, true))

        // The three export actions follow the same pattern: each is present only with its flag and
        // enabled only when the device is online.
        if (FeatureFlags.EXPORT_DEVICE_BACKUP) {
            features.add(DeviceFeature(DeviceFeature.Type.EXPORT_BACKUP, isOnline))
        }

        if (FeatureFlags.EXPORT_DEVICE_EVENTS_LOG) {
            features.add(DeviceFeature(DeviceFeature.Type.EXPORT_EVENTS_LOG, isOnline))
        }

        if (FeatureFlags.EXPORT_DEVICE_TROUBLESHOOT) {
            features.add(DeviceFeature(DeviceFeature.Type.EXPORT_TROUBLESHOOT, isOnline))
        }

        features.add(DeviceFeature(DeviceFeature.Type.REBOOT, isOnline))

        if (FeatureFlags.LOCATION) {
            features.add(DeviceFeature(DeviceFeature.Type.LOCATION, true))
        }

        // The builder is copied into a new list, so the mutable list is not handed out.
        return DeviceFeatures(features.toList())
    }

    /**
     * Appends the unit to the raw value, so -71 becomes "-71 dBm", with no range check or
     * conversion.
     */
    private fun formatSignal(signal: Int): String {
        return "$signal dBm"
    }

    /**
     * Produces one entry per SIM slot from the count and the slot states. Only the literal state
     * "inserted" counts as present.
     */
    private fun DeviceInformationResponse.getSIMs(): List<DeviceDetails.SIM> {
        // A null, zero or negative count yields no SIM entries at all.
        val simCount = simCount?.takeIf { it > 0 } ?: return emptyList()

        // With no state for either slot, every slot up to simCount is reported inactive. For
        // example, a count of 2 gives Inactive(1) and Inactive(2).
        if (simState == null && simState2 == null) {
            return (1..simCount).map { DeviceDetails.SIM.Inactive(it) }
        }
        val inserted1 = simState == "inserted"
        val inserted2 = simState2 == "inserted"

        // When states are known, at most two entries are built: slot 1 always, and slot 2 only
        // when simCount is above 1. A count of 3 therefore still yields two entries.
        return buildList {
            // Slot 1 - must exist
            add(
                when {
                    // Slot 1 is active only if it is inserted and either the active slot is 1 or
                    // slot 2 is inserted too. For example, inserted1 true, inserted2 false and
                    // simSlot 2 give an inactive slot 1 and an active slot 2 that shows the
                    // primary signal and operator.
                    inserted1 && (simSlot == 1 || inserted2) -> DeviceDetails.SIM.Active(
                        1,
                        signalStrength = signal?.let(::formatSignal) ?: "-",
                        operator = operator ?: "-"
                    )
                    else -> DeviceDetails.SIM.Inactive(1)
                }
            )

            // Branch order matters here. The primary-field case is tested before inserted2, so an
            // active slot 2 that is not reported as inserted still gets the primary signal and
            // operator.
            if (simCount > 1) {
                add(
                    when {
                        // Slot 2 active, reported through the primary fields
                        simSlot == 2 && !inserted2 -> DeviceDetails.SIM.Active(
                            2,
                            signalStrength = signal?.let(::formatSignal) ?: "-",
                            operator = operator ?: "-"
                        )
                        // Slot 2 inserted
                        inserted2 -> DeviceDetails.SIM.Active(
                            2,
                            signal2?.let(::formatSignal) ?: "-",
                            operator2 ?: "-"
                        )

                        // Slot 2 missing
                        else -> DeviceDetails.SIM.Inactive(2)
                    }
                )
            }
        }
    }

    /**
     * Gathers up to four independent locations. Each is built only when both its latitude and
     * longitude are non-null, and a missing location is null rather than a zero coordinate.
     */
    private fun DeviceInformationResponse.getLocations(): DeviceLocations {
        // Copying the properties into locals lets the null checks below smart-cast them to
        // non-null values.
        val userSetLatitude = userSetLatitude
        val userSetLongitude = userSetLongitude
        val latitude = latitude
        val longitude = longitude
        val cellTowerLatitude = cellTowerLatitude
        val cellTowerLongitude = cellTowerLongitude
        val cellTowerAccuracy = cellTowerAccuracy
        val cellTowerLatitude2 = cellTowerLatitude2
        val cellTowerLongitude2 = cellTowerLongitude2
        val cellTowerAccuracy2 = cellTowerAccuracy2
        return DeviceLocations(
            // User defined coordinates
            manual = if (userSetLatitude != null && userSetLongitude != null) {
                LatLng(userSetLatitude, userSetLongitude)
            } else {
                null
            },

            // Device GPS coordinates
            default = if (latitude != null && longitude != null) {
                LatLng(latitude, longitude)
            } else {
                null
            },

            // Device cell tower triangulation coords
            cellTower = if (cellTowerLatitude != null && cellTowerLongitude != null) {
                // Accuracy is passed through unchanged and plays no part in deciding whether the
                // location exists.
                CellTowerLatLng(LatLng(cellTowerLatitude, cellTowerLongitude), cellTowerAccuracy)
            } else {
                null
            },

            // Second modem cell tower coords
            cellTower2 = if (cellTowerLatitude2 != null
                && cellTowerLongitude2 != null
                && hasSecondModem()
            ) {
                // The second tower also requires hasSecondModem, so its coordinates are dropped
                // whenever that check is false.
                CellTowerLatLng(LatLng(cellTowerLatitude2, cellTowerLongitude2), cellTowerAccuracy2)
            } else {
                null
            },

            // Device model supports a second modem
            hasSecondModem()
        )
    }

    // endregion
}
