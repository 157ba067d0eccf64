/*
 * Declares a suspending use case that sets a device's location, where latLng may be null, and
 * returns the outcome directly.
 */
package com.renvozo.rms.features.common.domain.usecase.device

import com.renvozo.rms.features.common.domain.model.LatLng

interface SetDeviceLocation {
    suspend operator fun invoke(deviceId: Int, latLng: LatLng?): Response

    sealed interface Response {
        data object Success: Response
        data class Error(val message: String? = null): Response
    }
}
