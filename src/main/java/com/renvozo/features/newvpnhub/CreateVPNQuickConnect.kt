package com.renvozo.features.newvpnhub

/**
 * Interface for creating a VPN quick connect.
 */
interface CreateVPNQuickConnect {

    /**
     * Sealed class representing the possible responses from the VPN quick connect creation process.
     */
    sealed class Response {

        /**
         * Represents a successful VPN quick connect creation response.
         */
        data object Success : Response()

        /**
         * Represents an error response during the VPN quick connect creation process.
         *
         * @param message Optional error message.
         */
        data class Error(val message: String? = null) : Response()

        /**
         * Represents an input error response during the VPN quick connect creation process.
         *
         * @param name Error message related to the name input.
         * @param devices Error message related to the devices input.
         * @param description Error message related to the description input.
         */
        data class InputError(
            val name: String?,
            val devices: String?,
            val description: String?
        ) : Response()
    }

    /**
     * Creates a VPN quick connect.
     *
     * @param name The name of the VPN quick connect.
     * @param devices List of selected device endpoints for the VPN quick connect.
     * @param zone The zone of the VPN quick connect.
     * @param description Optional description for the VPN quick connect.
     * @param tags List of tags associated with the VPN quick connect.
     *
     * @return A response indicating the status of the VPN quick connect creation process.
     */
    suspend operator fun invoke(
        name: String,
        devices: List<SelectedDeviceEndpoint>,
        zone: Zone,
        description: String?,
        tags: List<SelectedTag>?
    ): Response
}
