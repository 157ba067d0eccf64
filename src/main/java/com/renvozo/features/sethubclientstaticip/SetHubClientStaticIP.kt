package com.renvozo.features.sethubclientstaticip

/**
 * Set a static IP for a client behind a hub.
 */
interface SetHubClientStaticIP {

    /**
     * Set a new [ip] for [clientId].
     */
    suspend operator fun invoke(clientId: Int, ip: String): Response

    /**
     * The Error message may be null; the view model then shows a generic retry text.
     */
    sealed interface Response {
        data object Success : Response
        data class Error(val message: String? = null) : Response
    }
}
