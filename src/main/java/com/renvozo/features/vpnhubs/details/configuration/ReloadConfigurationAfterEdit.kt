/*
 * Reloads the configuration by suspending on the model's getConfiguration call.
 */
package com.renvozo.features.vpnhubs.details.configuration

class ReloadConfigurationAfterEdit(
    private val model: ConfigurationViewModel
) {
    suspend fun run() {
        model.getConfiguration()
    }
}
