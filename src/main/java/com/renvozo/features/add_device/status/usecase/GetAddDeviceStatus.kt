/*
 * Declares a suspending status lookup for a channel. It reports results through the onResponse
 * callback rather than a return value, and progress in each Response may be absent.
 */
package com.renvozo.features.add_device.status.usecase

import com.renvozo.features.add_device.status.StatusMessageType
import com.renvozo.features.add_device.status.StatusProgress

interface GetAddDeviceStatus {

    data class Response(
        val progress: StatusProgress? = null,
        val message: String,
        val type: StatusMessageType
    )

    suspend operator fun invoke(
        channel: String,
        onResponse: (Response) -> Unit
    )
}
