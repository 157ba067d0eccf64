/*
 * Suspending call that takes a hub id and a list of tag ids, returning Success or Error directly
 * rather than through a callback.
 */
package com.renvozo.features.vpnhubs.core.usecase

interface UpdateHubTags {
    suspend operator fun invoke(hubId: Int, tagIds: List<Int>): Response

    sealed interface Response {
        data object Success : Response
        data class Error(val message: String? = null) : Response
    }
}
