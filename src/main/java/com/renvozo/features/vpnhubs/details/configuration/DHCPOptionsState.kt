/*
 * Screen states for a DHCP option list: loading, loaded options, or an empty or error message.
 */
package com.renvozo.features.vpnhubs.details.configuration

sealed class DHCPOptionsState {

    data object Loading : DHCPOptionsState()

    data class Data(val data: List<DHCPOption>) : DHCPOptionsState()

    data class Empty(val message: String) : DHCPOptionsState()

    data class Error(val message: String) : DHCPOptionsState()
}
