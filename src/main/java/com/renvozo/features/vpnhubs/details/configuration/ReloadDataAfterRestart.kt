/*
 * Suspends on the model's getData call, the same reload done after a DHCP option.
 */
package com.renvozo.features.vpnhubs.details.configuration

class ReloadDataAfterRestart(
    private val model: ConfigurationViewModel
) {
    suspend fun run() {
        model.getData()
    }
}
