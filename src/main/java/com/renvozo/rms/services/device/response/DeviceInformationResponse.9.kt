package com.renvozo.rms.services.device.response

import kotlinx.serialization.Serializable

/**
 * Declares no properties, so decoding keeps no fields from the response.
 */
@Serializable
class DeviceInformationResponse
