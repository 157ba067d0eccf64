package com.renvozo.rms.services.device.task.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response model for device task variable.
 *
 * @property name The name of the variable.
 * @property value The value of the variable.
 * @property options The list of variable options.
 * @property additionalValues Additional values of the variable.
 * @property description Description of the variable.
 */
@Serializable
data class DeviceTaskVariableResponse(
    val name: String? = null,
    val value: String? = null,
    val options: List<String>,
    @SerialName("additional_values") val additionalValues: List<String>? = null,
    val description: String? = null,
)
