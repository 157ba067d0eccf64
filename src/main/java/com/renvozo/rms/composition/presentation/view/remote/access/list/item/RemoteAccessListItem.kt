/*
 * Renders one remote access entry as a card driven by the model's state flow. The state is
 * collected once and handed down as a State object, so the card, the overlay and the inner content
 * all read the same value. While loading, the overlay covers the content and the card has no click
 * handler.
 */
package com.renvozo.rms.composition.presentation.view.remote.access.list.item

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.tooling.preview.Preview

import com.renvozo.features.remote.access.core.presentation.RemoteAccessModel
import com.renvozo.rms.compose.components.cards.TLTCard
import com.renvozo.rms.composition.compose.overlay.BoxWithLoadingIndicatorOverlay
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

@Composable
fun RemoteAccessListItem(
    model: RemoteAccessModel,
    onEditTags: () -> Unit,
    onViewAllTags: () -> Unit,
    onExplainNetworkLevelAuthentication: () -> Unit,
    onActions: () -> Unit,
    onDetails: () -> Unit
) {
    // Collecting with no initial value works only because model.state is a StateFlow.
    val state = model.state.collectAsState()

    TLTCard(
        // The card is not clickable while loading
        onClick = if (!state.value.isLoading) {
            { onDetails() }
        } else {
            null
        }
    ) {
        // The loading flag is passed as a lambda, so the overlay reads state.value when it calls
        // it, not a value captured now.
        BoxWithLoadingIndicatorOverlay(
            loading = { state.value.isLoading }
        ) {
            RemoteAccessListItemBoxContent(
                onActions = { onActions() },
                onExplainNetworkLevelAuthentication = { onExplainNetworkLevelAuthentication() },
                state = state,
                onEditTags = { onEditTags() },
                onViewAllTags = onViewAllTags
            )
        }
    }
}

@Preview
@Composable
private fun RemoteAccessListItemPreview() {
    RenvozoThemeWrapper {
        RemoteAccessListItemPreviewContent()
    }
}
