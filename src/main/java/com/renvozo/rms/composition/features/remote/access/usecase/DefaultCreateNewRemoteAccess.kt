/*
 * Sends a batch of new remote access configurations to the device access service and reports the
 * outcome through onCompletion. The builder turns each domain entry into a service add call and
 * converts its protocol with toData. Completed, error and unresolved responses map to results, and
 * field-level API errors are sorted into per-field input errors.
 */
package com.renvozo.rms.composition.features.remote.access.usecase

import com.renvozo.features.remote.access.create_or_update.usecase.CreateNewRemoteAccess
import com.renvozo.features.remote.access.create_or_update.usecase.NewRemoteAccess
import com.renvozo.rms.composition.features.remote.access.mapper.toData
import com.renvozo.rms.services.device.access.DeviceAccessService
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.socket.response.RMSSocketResponse

internal class DefaultCreateNewRemoteAccess(
    private val service: DeviceAccessService,
): CreateNewRemoteAccess {
    override suspend fun invoke(
        list: List<NewRemoteAccess>,
        onCompletion: (CreateNewRemoteAccess.Result) -> Unit
    ) {
        // Pending responses are dropped, so onCompletion fires only for a completed, error or
        // unresolved response, or for an error.
        service.createDevicesRemoteAccessConfiguration(
            onResponse = { response ->
                when (response) {
                    is RMSSocketResponse.Completed -> onCompletion(CreateNewRemoteAccess.Result.Success(response.content.message))
                    is RMSSocketResponse.Error -> onCompletion(CreateNewRemoteAccess.Result.Error(response.value))
                    is RMSSocketResponse.Unresolved -> onCompletion(CreateNewRemoteAccess.Result.Error())
                    is RMSSocketResponse.Pending -> Unit
                }
            },
            onError = { error ->
                when(error) {
                    is RMSSocketError.ApiError -> {

                        // Each field keeps the message of the last matching error, because a later
                        // match overwrites an earlier one. One error can fill several fields if
                        // its source matches more than one name.
                        var nameError: String? = null
                        var ipError: String? = null
                        var portError: String? = null
                        var protocolError: String? = null
                        error.error.errors?.forEach {
                            // Match each API error to its input field by its source
                            if (it.source?.contains("name") == true) {
                                nameError = it.message
                            }

                            // An INVALID_IP_ADDRESS code counts as an IP error even when its
                            // source is null or names another field.
                            if (it.code == "INVALID_IP_ADDRESS" || it.source?.contains("ip") == true) {
                                ipError = it.message
                            }

                            if (it.source?.contains("port") == true) {
                                portError = it.message
                            }

                            if (it.source?.contains("protocol") == true) {
                                protocolError = it.message
                            }
                        }

                        // If no error matched any field, for example when errors is null or every
                        // source is null with another code, a plain Error is sent instead of an
                        // InputError with all fields null.
                        if (nameError == null && ipError == null && portError == null && protocolError == null) {
                            onCompletion(CreateNewRemoteAccess.Result.Error())
                            // Leaves the onError lambda so that onCompletion is not called a
                            // second time with the InputError below.
                            return@createDevicesRemoteAccessConfiguration
                        }
                        onCompletion(CreateNewRemoteAccess.Result.InputError(
                            nameError = nameError,
                            ipError = ipError,
                            portError = portError,
                            protocolError = protocolError
                        ))
                    }

                    is RMSSocketError.InsufficientPermissions -> onCompletion(CreateNewRemoteAccess.Result.Error("You don't have permission to create device remote access!"))
                    else -> onCompletion(CreateNewRemoteAccess.Result.Error())
                }
            },
            builder = {
                list.forEach {
                    // Adds one entry per list item, in list order; an empty list adds nothing.
                    add(
                        deviceId = it.deviceId,
                        remoteAccessName = it.name,
                        destinationIP = it.ip,
                        destinationPort = it.port,
                        connectionProtocol = it.protocol.toData(),
                        credentialsRequiredOnConnect = it.networkLevelAuthentication
                    )
                }
            }
        )
    }
}
