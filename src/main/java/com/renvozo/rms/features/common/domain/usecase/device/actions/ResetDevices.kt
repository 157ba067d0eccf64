/*
 * Declares a suspendable reset of a list of device ids, reporting success or error through the
 * callback rather than a return value.
 */
package com.renvozo.rms.features.common.domain.usecase.device.actions

interface ResetDevices {
    suspend operator fun invoke(
        ids: List<Int>,
        onResponse: (Response) -> Unit,
    )

    sealed interface Response {
        data class Success(
            val message: String? = null,
        ) : Response

        data class Error(
            val message: String? = null,
        ) : Response
    }
}
