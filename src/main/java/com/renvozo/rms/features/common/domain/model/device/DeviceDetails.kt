/*
 * Holds one device's full record as immutable values, with nested types grouping SIM slots,
 * temperatures, WAN, services and monitoring parameters. The name and description wrappers turn
 * raw text into a single display line. Temperatures, warnings and authCode are nullable and can be
 * absent.
 */
package com.renvozo.rms.features.common.domain.model.device

data class DeviceDetails(
    val id: Int,
    val companyId: Int,
    val createdAt: String,
    val serial: String,
    val mac: String,
    val imei: String,
    val imeiSecondary: String,
    val name: Name,
    val status: DeviceStatus,
    val model: String,
    val facelift: Boolean,
    val description: Description,
    val tags: List<Tag>,
    val firmware: String,
    val temperature: Temperature?,
    val temperature2: Temperature?,
    val sims: List<SIM>,
    val wan: WAN,
    val features: DeviceFeatures,
    val services: Services,
    val locations: DeviceLocations,
    val portsCount: Int,
    val warnings: DeviceWarnings?,
    val authCode: String?,
    val monitoringParams: List<MonitoringParam>,
    val creditsActivated: Boolean,
    val uptime: String,
) {

    data class Name(val value: String) {
        /**
         * trimIndent drops blank first and last lines and the shared indent, then newline runs and
         * other whitespace runs collapse to one space. For example, "Main\n\n  hall" becomes "Main
         * hall". Empty or all-blank text gives "-".
         */
        fun toUI(): String {
            return value.trimIndent()
                .replace("\n+".toRegex(), " ")
                .replace("\\s+".toRegex(), " ")
                .takeIf { it.isNotEmpty() } ?: "-"
        }
    }

    data class Description(val value: String) {

        /**
         * Follows the same steps as Name.toUI, so both should change together.
         */
        fun toUI(): String {
            return value.trimIndent()
                .replace("\n+".toRegex(), " ")
                .replace("\\s+".toRegex(), " ")
                .takeIf { it.isNotEmpty() } ?: "-"
        }
    }

    data class Tag(val id: Int, val name: String)

    /**
     * Every slot carries its number; only Active adds signal strength and operator, so a `when`
     * over SIM must handle both subclasses.
     */
    sealed class SIM(open val slot: Int) {
        data class Inactive(override val slot: Int) : SIM(slot)

        data class Active(
            override val slot: Int,
            val signalStrength: String,
            val operator: String,
        ) : SIM(slot)
    }

    data class Temperature(val value: Double, val visualValue: String, val maxValue: Double)

    data class WAN(val connectionType: DeviceConnectionType, val ip: String)

    data class Services(
        val service: Boolean,
        val serviceToggleable: Boolean,
        val monitoring: Boolean,
        val autoExtendCredit: Boolean,
        val managementType: String,
        val expiresAt: String,
        val dataType: String,
        val remainingData: String,
    )

    data class MonitoringParam(
        val key: String,
        val title: String,
        val enabled: Boolean,
    )
}
