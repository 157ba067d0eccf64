/*
 * Declares a suspending lookup of one mobile device by id, returning either the device or an
 * error.
 */
package com.renvozo.features.remote.mobile_device.core.domain.usecase

import com.renvozo.features.remote.mobile_device.core.domain.RemoteMobileDevice

interface GetSingleRemoteMobileDevice {
    suspend operator fun invoke(id: Int): Result

    sealed interface Result {
        data class Success(val device: RemoteMobileDevice) : Result
        /**
         * The message may be null.
         */
        data class Error(val message: String? = null) : Result
    }
}
