package com.renvozo.features.vpnhubs.details.clients.usecase

interface ToggleVPNClient {
    /**
     * The caller picks the direction explicitly, so the same call enables or disables a client
     * depending on which Action is passed.
     */
    enum class Action {
        ENABLE,
        DISABLE
    }

    sealed interface Response {
        data object Success : Response
        data class Error(val message: String? = null) : Response
    }

    suspend operator fun invoke(id: Int, action: Action): Response
}
