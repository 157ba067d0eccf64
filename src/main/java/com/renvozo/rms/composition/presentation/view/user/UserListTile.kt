/*
 * Shows one user as a list row with the email as title and the role name as subtitle, both read
 * from the user's observed state. A tap calls onClick and a long press calls onSelect. In
 * selection mode a checkbox slides in, but only for users whose actions allow deletion. The row
 * records its own measured size so that a loading overlay can be drawn over it at exactly that
 * size while the user's state reports loading.
 */
package com.renvozo.rms.composition.presentation.view.user

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.renvozo.features.users.core.UserCompany
import com.renvozo.features.users.core.UserRole
import com.renvozo.features.users.list.UserModel
import com.renvozo.rms.compose.components.checkbox.TLTCheckBox
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.composition.compose.overlay.SizedOverlay
import com.renvozo.rms.composition.compose.text.style.listTileTitleTextStyle
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

@Composable
fun UserListTile(
    user: UserModel,
    onClick: () -> Unit,
    onSelect: () -> Unit,
    isSelectionMode: Boolean,
) {
    // Collecting the flow makes the tile recompose each time the user's state emits a new value.
    val state by user.state.collectAsState()

    // Measured size of the tile, used to cover it with the loading overlay
    var tileSize by remember {
        // This stays zero until the first layout pass, so an overlay shown before then has no
        // size.
        mutableStateOf(IntSize.Zero)
    }

    // The overlay is placed after the row inside the Box, so it is drawn on top of the row.
    Box {
        // onGloballyPositioned comes before padding, so the stored size includes the 16 dp padding
        // and the overlay covers the whole tile.
        Row(
            modifier = Modifier
                .combinedClickable(onLongClick = onSelect, onClick = onClick)
                .onGloballyPositioned { tileSize = it.size }
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A user without delete permission never shows a checkbox, even in selection mode.
            AnimatedVisibility(visible = isSelectionMode && state.actions.canDelete) {
                Row(
                    verticalAlignment = Alignment.Top
                ) {
                    // The checkbox gets a null onCheckedChange, so taps on this wrapping Box are
                    // what call onSelect, while state.selected sets the check mark.
                    Box(
                        modifier = Modifier.clickableWithoutIndication(onClick = { onSelect() })
                    ) {
                        TLTCheckBox(checked = state.selected, onCheckedChange = null)
                    }
                    Spacer(modifier = Modifier.width(16.dp))
                }
            }
            // The weight lets the text column take the remaining width, so long emails are cut off
            // with an ellipsis.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = state.email,
                    style = listTileTitleTextStyle(),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Subtitle(
                    text = state.role.name,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            AnimatedVisibility(visible = !isSelectionMode) {

            }
        }
        if (state.loading) {
            SizedOverlay(size = tileSize, showIndicator = true)
        }
    }
}

/**
 * Selection mode is off in this preview, so the checkbox is hidden.
 */
@Preview
@Composable
private fun UserListTilePreview() {
    val company = UserCompany(
        id = 22,
        name = "Some Company"
    )

    val role = UserRole(
        id = 1,
        key = "admin",
        name = "Admin"
    )

    val userModel = UserModel(
        id = 52,
        email = "user@mail.example",
        createdAt = "2099-12-31 23:59:59",
        username = "TheUser",
        company = company,
        role = role
    ).apply {
        // Loading is set to false, so the overlay is not drawn.
        setLoading(false)
    }

    RenvozoThemeWrapper {
        TLTScaffold {
            UserListTile(user = userModel, onClick = {}, onSelect = userModel::toggle, false)
        }
    }
}
