/*
 * Pairs each L2TP instance state with a digit string, which toString returns.
 */
package com.renvozo.rms.services.device.value

enum class L2TPInstancesState(val value: String) {
    ALL_ONLINE("1"),
    ALL_OFFLINE("2"),
    ALL_DISABLED("3"),
    MIXED("4"),
    NO_L2TP_INSTANCES("0");
    override fun toString(): String = value
}
