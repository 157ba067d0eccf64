/*
 * Wraps an RMSHttpClient so callers can list, fetch, delete and update users. Each method builds
 * the matching request object and passes it, with the expected response class, to client.request.
 * It returns that RMSResult unchanged and keeps no state beyond the client.
 */
package com.renvozo.rms.services.user

import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.common.response.SimpleSuccessResponse
import com.renvozo.rms.services.user.builder.DeleteUser
import com.renvozo.rms.services.user.builder.GetAllUsers
import com.renvozo.rms.services.user.builder.GetSingleUser
import com.renvozo.rms.services.user.builder.UpdateUser
import com.renvozo.rms.services.user.response.SingleUserDataResponse
import com.renvozo.rms.services.user.response.UsersDataListResponse

class UserService(
    private val client: RMSHttpClient
) {
    /**
     * The builder lambda runs with the new GetAllUsers as receiver, so any filters, paging and
     * sorting it sets are in place before the request is sent.
     */
    suspend fun getAllUsers(
        builder: GetAllUsers.() -> Unit
    ): RMSResult<UsersDataListResponse> {
        return client.request(GetAllUsers().apply(builder), UsersDataListResponse::class)
    }

    suspend fun getSingleUser(
        id: Int
    ): RMSResult<SingleUserDataResponse> {
        return client.request(GetSingleUser(id), SingleUserDataResponse::class)
    }
    
    suspend fun deleteUser(
        id: Int
    ): RMSResult<SimpleSuccessResponse> {
        return client.request(DeleteUser(id), SimpleSuccessResponse::class)
    }

    /**
     * As with getAllUsers, the lambda configures the UpdateUser before request builds it, so body
     * values set afterwards would be lost.
     */
    suspend fun updateUser(
        userId: Int,
        builder: UpdateUser.() -> Unit
    ): RMSResult<SimpleSuccessResponse> {
        return client.request(UpdateUser(userId).apply(builder), SimpleSuccessResponse::class)
    }
}
