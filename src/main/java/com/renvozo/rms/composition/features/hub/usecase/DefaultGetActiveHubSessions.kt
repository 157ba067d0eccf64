/*
 * Fetches a hub's active VPN sessions from the VPN service and maps each one into the domain's
 * active-session model for display. invoke calls getVPNHubSessions once and maps a success session
 * by session: an empty name becomes "-", an empty IP gets a null link, any other IP gets an http
 * link, and the byte count becomes a readable size through getFormattedBytes. A pre-channel
 * insufficient-permissions error becomes a response carrying a message, and every other outcome
 * becomes the plain error response.
 */
package com.renvozo.rms.composition.features.hub.usecase

import com.renvozo.features.activehubsessions.ActiveSession
import com.renvozo.features.activehubsessions.GetActiveHubSessions
import com.renvozo.features.activehubsessions.GetActiveHubSessions.Response
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.vpn.RMSSocketResult
import com.renvozo.rms.services.vpn.VPNService
import com.renvozo.rms.services.vpn.response.ActiveSessionResponse
import com.renvozo.utils.DecimalFormatter

class DefaultGetActiveHubSessions(
    private val vpnService: VPNService,
) : GetActiveHubSessions {

    companion object {
        private const val FRACTION_DIGITS = 2
    }

    private val decimalFormatter = DecimalFormatter.shared

    override suspend fun invoke(hubId: Int): Response {
        return when (val result = vpnService.getVPNHubSessions(hubId)) {
            is RMSSocketResult.Success -> {
                Response.Content(
                    sessions = result.data.content.map { session ->
                        ActiveSession(
                            name = session.name.ifEmpty { "-" },
                            ip = ActiveSession.IP(
                                value = session.ip,
                                link = session.ip
                                    .takeIf { it.isNotEmpty() }
                                    ?.let { "http://$it" }
                            ),
                            type = when (session.type) {
                                ActiveSessionResponse.Type.DEVICE -> ActiveSession.Type.DEVICE
                                ActiveSessionResponse.Type.RMS_USER -> ActiveSession.Type.RMS_USER
                                ActiveSessionResponse.Type.CUSTOM_USER -> ActiveSession.Type.CUSTOM_USER
                            },
                            dataUsed = getFormattedBytes(session.bytesUsed)
                        )
                    }
                )
            }
            is RMSSocketResult.PreChannelError -> {
                when (result.error) {
                    is RMSSocketError.InsufficientPermissions -> {
                        Response.InsufficientPermissions(
                            message = "You don't have permission to view VPN hubs!"
                        )
                    }
                    else -> Response.Error
                }
            }
            else -> Response.Error
        }
    }

    /**
     * Divides by 1024 until the value is under 1024 or the last unit is reached, and the number of
     * divisions is the unit index. For example, 1,572,864 divides twice to 1.5 and is labelled MB,
     * while 500 stays 500 Bytes.
     */
    private fun getFormattedBytes(bytes: Long): String {
        val metrics = arrayOf("Bytes", "KB", "MB", "GB", "TB", "PB", "EB", "ZB", "YB")
        var value = bytes.toDouble()
        var index = 0
        // The index bound keeps metrics[index] inside the array. Zero or negative byte counts skip
        // the loop and are labelled Bytes.
        while (value >= 1024 && index < metrics.size - 1) {
            value /= 1024
            index++
        }

        // The value is passed with two fraction digits to the shared decimal formatter.
        val valueString = decimalFormatter.format(value, FRACTION_DIGITS)

        return "$valueString ${metrics[index]}"
    }
}
