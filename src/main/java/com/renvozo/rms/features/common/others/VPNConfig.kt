package com.renvozo.rms.features.common.others

/**
 * VPN configuration data class
 */
data class VPNConfig(
    val id: Int,
    val clientId: Int,
    val name: String,
    val config: String
)
