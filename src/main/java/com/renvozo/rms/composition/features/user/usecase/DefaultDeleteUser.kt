/*
 * Deletes a user by id through the user service and maps the service result to a DeleteUser
 * response.
 */
package com.renvozo.rms.composition.features.user.usecase

import com.renvozo.features.users.core.usecase.DeleteUser
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.user.UserService

internal class DefaultDeleteUser(private val userService: UserService) :
    DeleteUser {
    override suspend fun invoke(userId: Int): DeleteUser.Response {
        // Any result other than success or a permission denial becomes a plain Error, whatever its
        // cause.
        return when (userService.deleteUser(userId)) {
            is RMSResult.Success -> DeleteUser.Response.Success
            is RMSResult.InsufficientPermissions -> DeleteUser.Response.InsufficientPermissions("You don't have permission to delete users!")
            else -> DeleteUser.Response.Error()
        }
    }
}
