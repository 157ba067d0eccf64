package com.renvozo.rms.composition.features.user.usecase

import com.renvozo.rms.composition.features.user.mapper.toDomain
import com.renvozo.rms.features.common.domain.usecase.user.FetchCurrentUser
import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.user.getCurrentUser

internal class DefaultFetchCurrentUser(private val client: RMSHttpClient) : FetchCurrentUser {

    override suspend fun invoke(): FetchCurrentUser.Response {
        // Every non-success result, including a permission denial, yields the single Error object,
        // so callers cannot tell the causes of failure apart.
        return when (val result = client.getCurrentUser()) {
            is RMSResult.Success -> {
                FetchCurrentUser.Response.Success(result.data.toDomain())
            }

            else -> {
                FetchCurrentUser.Response.Error
            }
        }
    }
}
