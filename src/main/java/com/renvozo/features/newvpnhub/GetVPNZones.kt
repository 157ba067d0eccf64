package com.renvozo.features.newvpnhub

/**
 * Interface for retrieving VPN zones.
 */
interface GetVPNZones {

    /**
     * Sealed class representing the possible responses from the VPN zones retrieval process.
     */
    sealed class Response {

        /**
         * Represents a successful response containing a list of VPN zones.
         * @param zones The list of VPN zones.
         */
        data class Content(val zones: List<Zone>) : Response()

        /**
         * Represents an error response during the VPN zones retrieval process.
         * @param message Optional error message.
         */
        data class Error(val message: String? = null) : Response()
    }

    /**
     * Retrieves VPN zones.
     * @return A response indicating the status of the VPN zones retrieval process.
     */
    suspend operator fun invoke(): Response
}
