/*
 * Renders the active hub sessions screen from a view model's state flow, animating between
 * content, empty, error and loading layouts. The view collects viewState and reduces it to an enum
 * that drives AnimatedContent. Each branch then re-reads the current state and casts it to the
 * matching subtype before drawing. User actions (pull to refresh, retry, tapping an IP) go back to
 * the view model as Event values through onEvent. SessionList, SessionCard and SectionItem lay out
 * each session as a card of labelled one-line rows.
 */
package com.renvozo.rms.composition.presentation.view.hub.active_sessions

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.renvozo.features.activehubsessions.ActiveHubSessionsViewModel
import com.renvozo.features.activehubsessions.ActiveHubSessionsViewModel.Event
import com.renvozo.features.activehubsessions.ActiveHubSessionsViewModel.ViewState
import com.renvozo.features.activehubsessions.ActiveSession
import com.renvozo.rms.compose.components.cards.TLTCard
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.compose.components.views.EmptyView
import com.renvozo.rms.compose.components.views.EmptyViewButton
import com.renvozo.rms.compose.components.views.ErrorView
import com.renvozo.rms.composition.compose.text.style.cardSubtitleTextStyle
import com.renvozo.rms.composition.compose.view.LoadingIndicatorView
import com.renvozo.rms.composition.compose.view.RefreshableView

@Composable
internal fun ActiveHubSessionsView(viewModel: ActiveHubSessionsViewModel) {
    // collectAsState recomposes this function on every emission of the view model's flow.
    val viewState by viewModel.viewState.collectAsState()

    // Only the kind of state drives the animation, not every content change
    val viewStateEnum by remember {
        // Reading viewState inside derivedStateOf subscribes to the collected State, so the enum
        // is recomputed on each emission but readers are only notified when the result differs; a
        // Content with a new session list yields CONTENT again and starts no transition.
        derivedStateOf {
            when (viewState) {
                is ViewState.Content -> ActiveHubSessionsViewStateEnum.CONTENT
                is ViewState.Empty -> ActiveHubSessionsViewStateEnum.EMPTY
                is ViewState.Error -> ActiveHubSessionsViewStateEnum.ERROR
                is ViewState.Loading -> ActiveHubSessionsViewStateEnum.LOADING
            }
        }
    }

    // The lambda parameter shadows the outer enum, so each composed branch is chosen by the target
    // it was created for, while viewState is always the latest value.
    AnimatedContent(
        targetState = viewStateEnum,
        label = "animation_view_state",
    ) { viewStateEnum ->
        when (viewStateEnum) {
            ActiveHubSessionsViewStateEnum.CONTENT -> {
                // While a branch is animating out, viewState may already hold another subtype; the
                // as? cast then gives null and the branch returns without drawing, instead of
                // throwing a ClassCastException.
                val state = (viewState as? ViewState.Content) ?: return@AnimatedContent
                RefreshableView(
                    onRefresh = { viewModel.onEvent(Event.OnPullToRefresh) },
                    isRefreshing = { false },
                ) {
                    // Tapping any card raises OnShowInGoogleMaps carrying that card's session.
                    SessionList(
                        state.sessions,
                        onClickActiveSession = { viewModel.onEvent(Event.OnShowInGoogleMaps(it)) }
                    )
                }
            }

            ActiveHubSessionsViewStateEnum.EMPTY -> {
                // Same cast guard as the content branch, for an outgoing EMPTY branch.
                val state = (viewState as? ViewState.Empty) ?: return@AnimatedContent
                // The Retry button sends OnFallbackButton, the same event ErrorView's retry sends
                // below.
                EmptyView(
                    state.title,
                    null,
                    buttons = listOf(EmptyViewButton("Retry") { viewModel.onEvent(Event.OnFallbackButton) }),
                    contentPadding = PaddingValues(16.dp),
                )
            }

            ActiveHubSessionsViewStateEnum.ERROR -> {
                val state = (viewState as? ViewState.Error) ?: return@AnimatedContent
                ErrorView(
                    title = state.title,
                    contentPadding = PaddingValues(16.dp),
                    onRetry = { viewModel.onEvent(Event.OnFallbackButton) },
                )
            }

            ActiveHubSessionsViewStateEnum.LOADING -> {
                // Loading carries no data, so a type check is enough to guard the outgoing branch.
                if (viewState !is ViewState.Loading) return@AnimatedContent
                LoadingIndicatorView()
            }
        }
    }

}

@Composable
private fun SessionList(sessions: List<ActiveSession>, onClickActiveSession: (ActiveSession) -> Unit) {
    // Cards are laid out lazily with 16dp around the list and 16dp between cards.
    LazyColumn(
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        items(sessions) { session ->
            SessionCard(session, onClickIP = { onClickActiveSession(session) })
        }
    }
}

@Composable
private fun SessionCard(session: ActiveSession, onClickIP: () -> Unit) {
    TLTCard {
        Column(
            modifier = Modifier
                .padding(16.dp),
        ) {
            Column(modifier = Modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
                SectionItem(
                    title = "Name",
                    subtitle = session.name,
                )

                TLTDivider()

                // The link is read once so the underline and the click handler follow the same
                // null check; with no link the IP row is plain text and ignores taps.
                val link = session.ip.link
                SectionItem(
                    title = "IP Address",
                    subtitle = session.ip.toUI(),
                    subtitleTextDecoration = if (link != null) TextDecoration.Underline else null,
                    onClickSubtitle = if (link != null) { { onClickIP() } } else null,
                )

                TLTDivider()

                SectionItem(
                    title = "Type",
                    subtitle = when (session.type) {
                        ActiveSession.Type.DEVICE -> "Device"
                        ActiveSession.Type.RMS_USER -> "RMS User"
                        ActiveSession.Type.CUSTOM_USER -> "Custom User"
                    },
                )

                TLTDivider()

                SectionItem(
                    title = "Data used",
                    subtitle = session.dataUsed
                )
            }
        }
    }
}

@Composable
private fun SectionItem(
    title: String,
    subtitle: String,
    subtitleTextDecoration: TextDecoration? = null,
    onClickSubtitle: (() -> Unit)? = null,
) {
    Column {
        // Titles stay on one line and are cut with an ellipsis when too wide.
        Text(
            text = title,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = cardSubtitleTextStyle()
        )
        Spacer(modifier = Modifier.height(4.dp))
        // Only rows given a handler get the click modifier; for the rest, then() receives the
        // empty Modifier, which adds nothing.
        Subtitle(
            text = subtitle,
            modifier = Modifier
                .then(if (onClickSubtitle != null) Modifier.clickableWithoutIndication { onClickSubtitle() } else Modifier),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            decoration = subtitleTextDecoration
        )
    }
}
