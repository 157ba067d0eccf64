package com.renvozo.features.newvpnhub

/**
 * Interface for creating a VPN hub.
 */
interface CreateVPNHub {

    /**
     * Sealed class representing the possible responses from the VPN hub creation process.
     */
    sealed class Response {

        /**
         * Represents a successful VPN hub creation response.
         */
        data object Success : Response()

        /**
         * Represents an error response during the VPN hub creation process.
         *
         * @param message Optional error message.
         */
        data class Error(val message: String? = null) : Response()

        /**
         * Represents an input error response during the VPN hub creation process.
         *
         * @param name Error message related to the name input.
         * @param description Error message related to the description input.
         */
        data class InputError(
            val name: String?,
            val description: String?
        ) : Response()
    }

    /**
     * Creates a VPN hub.
     *
     * @param name The name of the VPN hub.
     * @param zone The zone of the VPN hub.
     * @param description Optional description for the VPN hub.
     * @param tags List of tags associated with the VPN hub.
     *
     * @return A response indicating the status of the VPN hub creation process.
     */
    suspend operator fun invoke(
        name: String,
        zone: Zone,
        description: String?,
        tags: List<SelectedTag>?
    ): Response
}
