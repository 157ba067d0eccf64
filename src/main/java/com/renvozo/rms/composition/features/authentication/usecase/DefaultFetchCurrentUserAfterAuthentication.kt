/*
 * Fetches the current user over HTTP and maps a successful result to a CurrentUser. It saves that
 * user into the session and returns it, while any other result returns null.
 */
package com.renvozo.rms.composition.features.authentication.usecase

import com.renvozo.features.authentication.Session
import com.renvozo.features.authentication.usecase.FetchCurrentUserAfterAuthentication
import com.renvozo.rms.composition.features.user.mapper.toDomain
import com.renvozo.rms.features.common.domain.model.user.CurrentUser
import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.user.getCurrentUser

internal class DefaultFetchCurrentUserAfterAuthentication(
    private val httpClient: RMSHttpClient,
    private val session: Session
) : FetchCurrentUserAfterAuthentication {

    override suspend fun invoke(): CurrentUser? {
        return when(val response = httpClient.getCurrentUser()) {
            is RMSResult.Success -> response.data.toDomain().also {
                // The session is written only on success, so a failed fetch leaves whatever the
                // session already held untouched.
                session.save(it)
            }
            else -> null
        }
    }
}
