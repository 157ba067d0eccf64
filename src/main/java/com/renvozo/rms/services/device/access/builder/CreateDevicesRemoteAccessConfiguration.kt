/*
 * Collects remote access entries for devices and turns them into one POST request to
 * devices/remote-access. Callers chain add once per entry and then call build. Each build encodes
 * all entries gathered so far into a JSON body through RMSDataListBodyValue. Each entry is a
 * Device whose init block fills its BodyValues with DeviceAccessValue items, so the values are in
 * place before the set encodes them.
 */
package com.renvozo.rms.services.device.access.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.Protocol
import com.renvozo.rms.services.common.value.RMSDataListBodyValue
import com.renvozo.rms.services.device.access.value.DeviceAccessValue

class CreateDevicesRemoteAccessConfiguration : RMSRequest {

    /**
     * A set, so calling add twice with identical arguments yields equal Device data objects, and
     * the entry is stored only once.
     */
    private val devices: MutableSet<Device> = mutableSetOf()

    override fun build(): HttpRequestRefactored =
        HttpRequestRefactored(
            method = HttpMethod.POST,
            path = "devices/remote-access",
            body = buildBody(),
            headers = mapOf(
                "Content-Type" to "application/json",
            )
        )

    private fun buildBody(): String {
        return RMSDataListBodyValue(values = devices)
            .encodeToJsonString()
    }

    @Suppress("LongParameterList")
    fun add(
        deviceId: Int,
        remoteAccessName: String,
        destinationIP: String,
        destinationPort: Int,
        connectionProtocol: Protocol,
        srcPort: Int? = null,
        credentialsRequiredOnConnect: Boolean? = null,
    ): CreateDevicesRemoteAccessConfiguration {
        devices.add(
            element = Device(
                deviceId = deviceId,
                remoteAccessName = remoteAccessName,
                destinationIP = destinationIP,
                destinationPort = destinationPort,
                srcPort = srcPort,
                connectionProtocol = connectionProtocol,
                credentialsRequiredOnConnect = credentialsRequiredOnConnect,
            )
        )

        // Returns the same builder, so calls to add can be chained before build.
        return this
    }

    private data class Device(
        private val deviceId: Int,
        private val remoteAccessName: String,
        private val destinationIP: String,
        private val destinationPort: Int,
        private val srcPort: Int?,
        private val connectionProtocol: Protocol,
        private val credentialsRequiredOnConnect: Boolean?,
    ) : BodyValues() {
        init {
            this.put(DeviceAccessValue.DeviceId(deviceId))
            this.put(DeviceAccessValue.RemoteAccessName(remoteAccessName))
            this.put(DeviceAccessValue.DestinationIP(destinationIP))
            this.put(DeviceAccessValue.DestinationPort(destinationPort))
            // Optional fields are put only when given; a null srcPort or
            // credentialsRequiredOnConnect leaves that key out of the entry instead of writing a
            // null.
            srcPort?.let { this.put(DeviceAccessValue.SrcPort(it)) }
            this.put(DeviceAccessValue.ConnectionProtocol(connectionProtocol))
            credentialsRequiredOnConnect?.let { this.put(DeviceAccessValue.CredentialsRequiredOnConnect(it)) }
        }
    }
}
