/*
 * Holds one device snapshot: usage charts for CPU, RAM and flash, plus a list of ports.
 */
package com.renvozo.features.devicedetails

data class DeviceSystemInformation(
    val charts: Charts,
    val ports: List<Port>
) {

    /**
     * Sealed, so a `when` over ports needs only two branches, and only Active carries mode, speed
     * and full-speed details.
     */
    sealed class Port(
        open val name: String
    ) {
        data class Active(
            override val name: String,
            val mode: String,
            val speed: String,
            val isFullSpeed: Boolean
        ) : Port(name)

        data class Inactive(
            override val name: String
        ) : Port(name)
    }

    data class Charts(
        val cpu: ProgressChart,
        val ram: ProgressChart,
        val flash: ProgressChart
    )

}
