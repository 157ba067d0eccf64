/*
 * Scans the device with the given id for endpoints, delivering results through onResponse instead
 * of a return value.
 */
package com.renvozo.features.addvpndevice

interface ScanDeviceForVPNEndpoints {
    data class Endpoint(
        val ip: String,
        val mac: String,
        val vendor: String
    )

    sealed class Response {
        data class Completed(val endpoints: List<Endpoint>): Response()
        data class Error(val message: String? = null): Response()
        /**
         * Unlike Error, InsufficientPermissions always carries a message.
         */
        data class InsufficientPermissions(val message: String): Response()
    }

    suspend operator fun invoke(id: Int, onResponse: (Response) -> Unit)
}
