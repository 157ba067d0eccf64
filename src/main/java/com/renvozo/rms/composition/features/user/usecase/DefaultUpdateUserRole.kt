/*
 * Changes a user's role through the user service's update builder and maps the outcome to success
 * or an error.
 */
package com.renvozo.rms.composition.features.user.usecase

import com.renvozo.features.users.core.usecase.UpdateUserRole
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.user.UserService

class DefaultUpdateUserRole(
    private val userService: UserService
) : UpdateUserRole {
    override suspend operator fun invoke(userId: Int, role: String): UpdateUserRole.Response {
        // Only the role is set; a permissions failure gets a message and other failures a default
        // error.
        return when (userService.updateUser(userId) {
            role(role)
        }) {
            is RMSResult.Success -> UpdateUserRole.Response.Success
            is RMSResult.InsufficientPermissions -> UpdateUserRole.Response.Error("You don't have permission to perform this action!")
            else -> UpdateUserRole.Response.Error()
        }
    }
}
