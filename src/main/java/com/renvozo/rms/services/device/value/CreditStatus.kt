package com.renvozo.rms.services.device.value

/**
 * Sent under "credit_enabled", which takes 1 or 0.
 */
enum class CreditStatus(val value: String) {
    ENABLED("1"),
    DISABLED("0");

    override fun toString(): String = value
}
