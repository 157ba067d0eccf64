/*
 * Declares a suspendable assignment of a credit type id to one device, delivering a Result through
 * the callback rather than returning it.
 */
package com.renvozo.rms.features.common.domain.usecase.device.actions

interface SetDeviceCreditType {
    sealed interface Result {
        data class Success(
            val message: String,
        ) : Result

        data class Error(
            val message: String? = null,
        ) : Result
    }

    suspend operator fun invoke(
        deviceId: Int,
        creditTypeId: Int,
        onResult: (Result) -> Unit,
    )
}
