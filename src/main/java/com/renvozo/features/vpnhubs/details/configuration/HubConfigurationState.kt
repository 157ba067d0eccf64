/*
 * States for the hub configuration view: loading, loaded info, or a message-less error.
 */
package com.renvozo.features.vpnhubs.details.configuration

sealed class HubConfigurationState {

    data object Loading : HubConfigurationState()

    data class Data(val data: HubConfigurationInfo) : HubConfigurationState()

    data object Error : HubConfigurationState()
}
