package com.renvozo.rms.services.device.access.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.Protocol
import com.renvozo.rms.services.device.access.value.DeviceAccessValue

/**
 * Request to update a device's remote access configuration.
 */
class UpdateDeviceRemoteAccessConfig(
    private val accessConfigId: Int,
) : RMSRequest {

    /**
     * Every setter writes into this and returns this same instance through apply, so configuration
     * calls can be chained before build.
     */
    private val bodyValues = BodyValues()

    /**
     * The body is encoded at call time, so setters called later change only requests built
     * afterwards.
     */
    override fun build(): HttpRequestRefactored {
        // The configuration is addressed by accessConfigId in the path, while deviceId, if set,
        // travels in the JSON body.
        return HttpRequestRefactored(
            method = HttpMethod.PUT, path = "devices/remote-access/$accessConfigId",
            body = bodyValues.encodeToJsonString(),
            headers = mapOf("Content-Type" to "application/json")
        )
    }

    /** ID of the device the configuration belongs to. */
    fun deviceId(value: Int) = apply { bodyValues.put(DeviceAccessValue.DeviceId(value)) }

    /** Display name for the remote access configuration. */
    fun remoteAccessName(value: String) =
        apply { bodyValues.put(DeviceAccessValue.RemoteAccessName(value)) }

    /** Destination IP of the remote access configuration. */
    fun destinationIP(value: String) =
        apply { bodyValues.put(DeviceAccessValue.DestinationIP(value)) }

    /** Destination port of the remote access configuration. */
    fun destinationPort(value: Int) =
        apply { bodyValues.put(DeviceAccessValue.DestinationPort(value)) }

    /** Connection protocol of the remote access configuration. */
    fun protocol(value: Protocol) =
        apply { bodyValues.put(DeviceAccessValue.ConnectionProtocol(value)) }

    /** Whether credentials are required on connect. */
    fun credentialsRequiredOnConnect(value: Boolean) =
        apply { bodyValues.put(DeviceAccessValue.CredentialsRequiredOnConnect(value)) }

    /** Tag IDs assigned to the remote access configuration. */
    fun tagIds(value: Set<Int>) = apply { bodyValues.put(DeviceAccessValue.TagIds(value)) }
}
