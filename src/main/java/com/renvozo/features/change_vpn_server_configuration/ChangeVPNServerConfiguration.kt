/*
 * Declares an asynchronous call that applies an IP and netmask to a hub and reports outcomes as
 * Response values through a callback.
 */
package com.renvozo.features.change_vpn_server_configuration

interface ChangeVPNServerConfiguration {

    sealed class Response {

        data class Error(val message: String? = null) : Response()
        data class InsufficientPermissions(val message: String) : Response()
        /**
         * Each non-null field holds the error text for that input.
         */
        data class InputError(val ip: String? = null, val netmask: String? = null) : Response()
        data class Completed(val message: String) : Response()
        data class Pending(val message: String) : Response()

    }

    suspend operator fun invoke(hubId: Int, ip: String, netmask: String, onResponse: (Response) -> Unit)

}
