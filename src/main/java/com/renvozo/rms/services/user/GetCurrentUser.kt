/*
 * Adds a getCurrentUser call to any RMSHttpClient that sends a GetCurrentUser request and types
 * the result as CurrentUserResponse.
 */
package com.renvozo.rms.services.user

import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.user.builder.GetCurrentUser
import com.renvozo.rms.services.user.response.currentUser.CurrentUserResponse

suspend fun RMSHttpClient.getCurrentUser(): RMSResult<CurrentUserResponse> {
    return request(GetCurrentUser(), CurrentUserResponse::class)
}
