/*
 * Contract for drawing a user's details modal from the user and the remove, edit-role and close
 * callbacks.
 */
package com.renvozo.rms.composition.navigation.modals.user.details

import androidx.compose.runtime.Composable
import com.renvozo.features.users.list.UserModel

interface UserDetailsModalFactory {
    @Composable
    fun Compose(
        user: UserModel,
        onRemove: () -> Unit,
        onEditRole: () -> Unit,
        onClose: () -> Unit,
    )
}
