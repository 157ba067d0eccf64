/*
 * Sends an update for one remote access option and turns the service result into a success, a
 * permission error, per-field input errors or a generic error. The request builder sets name, IP,
 * port, credential flag and protocol, and API errors are then sorted into fields by their source
 * or code.
 */
package com.renvozo.rms.composition.features.remote.access.usecase

import com.renvozo.features.remote.access.core.domain.RemoteAccessProtocol
import com.renvozo.features.remote.access.create_or_update.usecase.UpdateRemoteAccess
import com.renvozo.rms.composition.features.remote.access.mapper.toData
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.device.access.DeviceAccessService

/**
 * Implementation of [UpdateRemoteAccess] use case.
 *
 * @param service Service that communicates with API to update an existing remote access option.
 */
internal class DefaultUpdateRemoteAccess(private val service: DeviceAccessService) : UpdateRemoteAccess {

    override suspend fun invoke(
        accessId: Int,
        name: String,
        ip: String,
        port: Int,
        protocol: RemoteAccessProtocol,
        networkLevelAuthentication: Boolean,
        onCompletion: (result: UpdateRemoteAccess.Result) -> Unit,
    ) {
        // The update call returns its result directly, and every branch below calls onCompletion
        // exactly once.
        when(val result = service.updateDeviceRemoteAccessConfig(accessId, {
            // Only the name is trimmed, and the IP is sent as given.
            remoteAccessName(name.trim())
            destinationIP(ip)
            destinationPort(port)
            credentialsRequiredOnConnect(networkLevelAuthentication)
            protocol(protocol.toData())
        })) {
            is RMSResult.Success -> onCompletion(UpdateRemoteAccess.Result.Success())
            is RMSResult.InsufficientPermissions -> onCompletion(UpdateRemoteAccess.Result.Error("You don't have permission to update device remote access!"))
            is RMSResult.ApiError -> {
                var nameError: String? = null
                var ipError: String? = null
                var portError: String? = null
                var protocolError: String? = null
                // A null error list leaves every field null and ends in the generic error. When
                // several errors hit the same field, the last one wins.
                result.error.errors?.forEach { error ->
                    if (error.source?.contains("name") == true) {
                        nameError = error.message
                    }
                    // The INVALID_IP_ADDRESS code sets the IP error whatever the source. For
                    // example, an error with source name and that code fills both nameError and
                    // ipError.
                    if (error.code == "INVALID_IP_ADDRESS") {
                        ipError = error.message
                    } else if (error.source?.contains("ip") == true) {
                        ipError = error.message
                    }
                    if (error.source?.contains("port") == true) {
                        portError = error.message
                    }
                    if (error.source?.contains("protocol") == true) {
                        protocolError = error.message
                    }
                }

                // Errors that matched no field are not shown individually and fall back to the
                // generic error.
                if (nameError == null && ipError == null && portError == null && protocolError == null) {
                    onCompletion(UpdateRemoteAccess.Result.Error())
                } else {
                    onCompletion(UpdateRemoteAccess.Result.InputError(nameError = nameError, ipError = ipError, portError = portError, protocolError = protocolError))
                }
            }
            else -> onCompletion(UpdateRemoteAccess.Result.Error())
        }
    }
}
