/*
 * Renders the modal for one user by collecting that user's observable state and rebuilding
 * whenever it changes. The email goes in the top bar without a close button. Username, company,
 * role name and creation time go to the details view, along with edit and delete handlers that are
 * present only when the state's action flags allow them.
 */
package com.renvozo.rms.composition.navigation.factory.modal.user.details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import com.renvozo.features.users.list.UserModel
import com.renvozo.rms.compose.components.layout.TLTModalScaffold
import com.renvozo.rms.compose.components.layout.TLTModalTopBar
import com.renvozo.rms.composition.navigation.modals.user.details.UserDetailsModalFactory
import com.renvozo.rms.composition.presentation.view.user.details.UserDetailsView

class DefaultUserDetailsModalFactory : UserDetailsModalFactory {

    // Compose

    @Composable
    override fun Compose(
        user: UserModel,
        onRemove: () -> Unit,
        onEditRole: () -> Unit,
        onClose: () -> Unit
    ) {
        // Reading through the collected state triggers recomposition on each new emission, so the
        // title and fields always show the latest value.
        val state by user.state.collectAsState()
        // Each handler is wrapped with remember keyed on its callback, so the view gets the same
        // lambda across recompositions until the caller supplies a new one. A disallowed action
        // reaches the view as null.
        TLTModalScaffold(
            topBar = { TLTModalTopBar(title = state.email, showCloseButton = false) },
            content = {
                UserDetailsView(
                    username = state.username,
                    companyId = state.company.id,
                    companyName = state.company.name,
                    role = state.role.name,
                    createdAt = state.createdAt,
                    // Actions are only offered when the user's permissions allow them
                    onEdit = if (state.actions.canEditRole) remember(onEditRole) { { onEditRole() } } else null,
                    onDelete = if (state.actions.canDelete) remember(onRemove) { { onRemove() } } else null
                )
            }
        )
    }
}
