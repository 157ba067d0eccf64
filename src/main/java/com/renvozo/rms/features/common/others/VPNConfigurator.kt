/*
 * Declares callback-based VPN control: listing profiles, connecting with a VPNConfig and
 * disconnecting.
 */
package com.renvozo.rms.features.common.others

interface VPNConfigurator {

    fun getProfiles(callback: (List<VPNProfile>) -> Unit)

    fun connect(
        config: VPNConfig,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit,
    )

    /**
     * Disconnect from VPN
     */
    fun disconnect()
}
