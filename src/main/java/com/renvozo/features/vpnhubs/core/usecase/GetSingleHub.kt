/*
 * Suspending lookup of one hub by id, returning Success holding the Hub or an Error with an
 * optional message.
 */
package com.renvozo.features.vpnhubs.core.usecase

import com.renvozo.features.vpnhubs.core.Hub

interface GetSingleHub {
    suspend operator fun invoke(id: Int): Response

    sealed interface Response {
        data class Success(val hub: Hub) : Response
        data class Error(val message: String? = null) : Response
    }
}
