/*
 * Fetches one user by id through the user service and turns the service result into the use case's
 * own success or error result.
 */
package com.renvozo.rms.composition.features.user.usecase

import com.renvozo.features.users.core.usecase.GetSingleUser
import com.renvozo.rms.composition.features.user.mapper.toDomain
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.user.UserService

class DefaultGetSingleUser(
    private val service: UserService
) : GetSingleUser {

    override suspend operator fun invoke(id: Int): GetSingleUser.Result {
        // The user sits two levels deep (result.data.data) before mapping; failures other than
        // permissions get a default error.
        return when(val result = service.getSingleUser(id)) {
            is RMSResult.Success -> GetSingleUser.Result.Success(result.data.data.toDomain())
            is RMSResult.InsufficientPermissions -> GetSingleUser.Result.Error("You don't have permission to view users!")
            else -> GetSingleUser.Result.Error()
        }
    }
}
