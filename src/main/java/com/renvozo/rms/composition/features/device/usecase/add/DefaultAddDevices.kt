/*
 * Creates a batch of devices for one company in a single service request and maps the outcome to
 * an AddDevices response. Every device in the batch uses the same model type, and that type
 * decides whether the identifier sent with the serial is the MAC or the IMEI. On an API error,
 * per-field validation messages are traced back to the index of the device they belong to, so the
 * caller can mark individual entries. If none can be traced, a generic error is returned instead.
 */
package com.renvozo.rms.composition.features.device.usecase.add

import com.renvozo.features.add_device.DeviceModelType
import com.renvozo.features.add_device.usecase.AddDeviceModel
import com.renvozo.features.add_device.usecase.AddDeviceModelError
import com.renvozo.features.add_device.usecase.AddDevices
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.device.DeviceService

internal class DefaultAddDevices(
    private val deviceService: DeviceService,
) : AddDevices {

    override suspend fun invoke(
        companyId: Int,
        type: DeviceModelType,
        devices: List<AddDeviceModel>
    ): AddDevices.Response {
        val response = deviceService.createDevices {
            devices.forEach { device ->
                add(companyId, {
                    // Only TRB sends the IMEI; the other five types send the MAC. A missing value
                    // is sent as an empty string rather than left out.
                    when (type) {
                        DeviceModelType.RUT -> rut(device.serial, device.mac ?: "")
                        DeviceModelType.OTD -> otd(device.serial, device.mac ?: "")
                        DeviceModelType.TRB -> trb(device.serial, device.imei ?: "")
                        DeviceModelType.TCR -> tcr(device.serial, device.mac ?: "")
                        DeviceModelType.TAP -> tap(device.serial, device.mac ?: "")
                        DeviceModelType.TSW -> tsw(device.serial, device.mac ?: "")
                    }
                }, device.password) {
                    // The name is set only when one is given, while the auto-credit flag is always
                    // sent.
                    device.name?.let { name(it) }
                    autoCreditEnabled(device.autoEnableDeviceService)
                }
            }
        }
        return when (response) {
            is RMSResult.Success -> {
                // The channel comes from the response meta and becomes an empty string when meta
                // or channel is null.
                AddDevices.Response.Success(
                    AddDevices.Response.Success.Channel(
                        response.data.meta?.channel.orEmpty()
                    )
                )
            }

            is RMSResult.ApiError -> {
                // Error sources look like "data.<index>.<field>"
                val regex = Regex("""data\.(\d+)\.(\w+)""")
                val errors = mutableListOf<AddDeviceModelError>()

                response.error.errors?.forEach { error ->
                    val source = error.source ?: return@forEach
                    // Entries with no source or no message are skipped.
                    val text = error.message?.trim() ?: return@forEach
                    // For example, source "data.2.serial" with message "Serial taken" gives an
                    // error with index 2 and only serial set to "Serial taken". A field outside
                    // the five names still adds an entry with its index and all texts null. The
                    // password text comes from "password_confirmation".
                    regex.find(source)?.let {
                        // toInt throws when the digit run does not fit in an Int, and such an
                        // entry is dropped silently.
                        try {
                            errors.add(
                                AddDeviceModelError(
                                    index = it.groupValues[1].toInt(),
                                    name = text.takeIf { _ ->
                                        it.groupValues[2] == "name"
                                    },
                                    serial = text.takeIf { _ ->
                                        it.groupValues[2] == "serial"
                                    },
                                    mac = text.takeIf { _ ->
                                        it.groupValues[2] == "mac"
                                    },
                                    imei = text.takeIf { _ ->
                                        it.groupValues[2] == "imei"
                                    },
                                    password = text.takeIf { _ ->
                                        it.groupValues[2] == "password_confirmation"
                                    }
                                )
                            )
                        } catch (_: Exception) {
                        }
                    }
                }
                // When at least one field error was parsed, InputError is returned in place of the
                // generic error.
                if (errors.isEmpty()) AddDevices.Response.Error() else AddDevices.Response.InputError(errors)
            }

            is RMSResult.InsufficientPermissions -> AddDevices.Response.InsufficientPermissions("You don't have permission to create devices!")

            else -> AddDevices.Response.Error()
        }
    }
}
