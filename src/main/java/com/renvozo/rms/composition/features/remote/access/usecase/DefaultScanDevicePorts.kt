/*
 * Asks the device access service which endpoints are reachable on a device's Ethernet ports and
 * reports the outcome through a callback. Each completed endpoint becomes an IP whose ports are
 * the known port numbers expanded to their protocols, plus a custom entry. Pending responses
 * trigger no callback, and among socket errors only missing permissions gets its own message.
 */
package com.renvozo.rms.composition.features.remote.access.usecase

import com.renvozo.features.remote.access.core.domain.RemoteAccessProtocol
import com.renvozo.features.remote.access.create_or_update.auto_scan.DeviceIP
import com.renvozo.features.remote.access.create_or_update.auto_scan.DeviceIPPort
import com.renvozo.features.remote.access.create_or_update.auto_scan.ScanDevicePorts
import com.renvozo.rms.services.device.access.DeviceAccessService
import com.renvozo.rms.services.device.access.response.DeviceEndpointResponse
import com.renvozo.rms.services.device.access.value.DevicePortType
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.socket.response.RMSSocketResponse

/**
 * Implementation of [ScanDevicePorts] use case.
 *
 * - Tries to discover remote access option automatically if possible.
 *
 * @param service Service that communicates with API to retrieve scanned devices information.
 */
internal class DefaultScanDevicePorts(private val service: DeviceAccessService) : ScanDevicePorts {

	override suspend fun invoke(deviceId: Int, onResult: (result: ScanDevicePorts.Result) -> Unit) {
		// The first lambda handles socket responses and the second handles socket errors; both end
		// in onResult except for Pending.
		service.getInformationAboutDeviceConnectedPorts(deviceId, DevicePortType.ETHERNET, { result ->
			when (result) {
				is RMSSocketResponse.Completed -> onResult(ScanDevicePorts.Result.Success(result.content.connections.map { it.toIP() }))
				is RMSSocketResponse.Error, RMSSocketResponse.Unresolved -> onResult(ScanDevicePorts.Result.Error())
				is RMSSocketResponse.Pending -> Unit
			}
		}, { error ->
			if (error is RMSSocketError.InsufficientPermissions) {
				onResult(ScanDevicePorts.Result.Error("You don't have permission to perform this action!"))
			} else {
				onResult(ScanDevicePorts.Result.Error())
			}
		})
	}

	/**
	 * Port 22 maps to two protocols, so a single open port can yield two entries.
	 */
	private val portsMap = mapOf(
		22 to listOf(
			RemoteAccessProtocol.SSH,
			RemoteAccessProtocol.SFTP
		),
		23 to listOf(
			RemoteAccessProtocol.TELNET
		),
		80 to listOf(
			RemoteAccessProtocol.HTTP
		),
		443 to listOf(
			RemoteAccessProtocol.HTTPS
		),
		3389 to listOf(
			RemoteAccessProtocol.RDP
		),
		5900 to listOf(
			RemoteAccessProtocol.VNC
		)
	)

	private fun DeviceEndpointResponse.toIP(): DeviceIP {
		val remoteAccess = portsMap
		val ip = ip
		// Example: ports 22 and 8080 give SSH on 22, SFTP on 22, then the custom entry; 8080 has
		// no mapping and is dropped.
		val devicePorts = buildList {
			ports.forEach { port ->
				val info = port.toInt()
				remoteAccess[info]?.let { ra ->
					addAll(ra.map { DeviceIPPort(info.toString(), it) })
				}
			}
			// The custom entry is appended even when no port matched, so the port list is never
			// empty.
			add(DeviceIPPort.custom())
		}
		return DeviceIP(value = ip, ports = devicePorts)
	}
}
