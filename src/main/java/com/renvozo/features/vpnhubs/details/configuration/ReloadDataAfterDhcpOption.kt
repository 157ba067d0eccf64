/*
 * Reloads data by suspending on the model's getData call, nothing more.
 */
package com.renvozo.features.vpnhubs.details.configuration

class ReloadDataAfterDhcpOption(
    private val model: ConfigurationViewModel
) {
    suspend fun run() {
        model.getData()
    }
}
