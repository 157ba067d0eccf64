/*
 * Lists the graph parameters a device can be queried for.
 */
package com.renvozo.rms.services.device.graph.value

enum class DeviceGraphDataParameter(val value: String) {
    TEMPERATURE("temperature"),
    SIGNAL("signal"),
    SENT("sent"),
    RECEIVED("received"),
    ANALOG_INPUT("analog_input"),
    SATELLITES("satellites"),
    SPEED("speed");

    /**
     * Returns the wire string, so SPEED prints as speed.
     */
    override fun toString(): String {
        return value
    }
}
