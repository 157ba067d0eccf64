/*
 * Serializable OpenVPN config content and name, each nullable and defaulting to null.
 */
package com.renvozo.rms.features.common.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class OpenVPNConfig(
    val content: String? = null,
    val name: String? = null,
)
