/*
 * Renders the main screen's navigation drawer as a function object that is invoked with the host's
 * box constraints. It sizes the drawer sheet from the available width and shows a clickable
 * profile row built from the observed profile state. It then lists the view model's sections with
 * their tabs, marking the tab whose type matches the selected tab state. Each tab row is drawn
 * through the factory's drawer item and gets a TabSelect handler, which updates the view model and
 * drives the bottom navigation controller. Because both State values are read inside invoke, the
 * drawer recomposes when the profile or the selection changes.
 */
package com.renvozo.rms.composition.navigation.factory.screen.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DrawerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.renvozo.rms.compose.components.text.SectionTitle
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.compose.common.DisclosureIndicator
import com.renvozo.rms.composition.presentation.MainScreenViewModel
import com.renvozo.rms.composition.presentation.Tab

/**
 * Implements the composable function type directly, so an instance can be passed wherever content
 * taking a BoxWithConstraintsScope is expected; every input is fixed at construction except the
 * two State fields, which are read during composition.
 */
internal class DrawerContent(
    private val density: Density,
    private val viewModel: MainScreenViewModel,
    private val userProfile: State<MainScreenViewModel.UserProfile>,
    private val factory: DefaultMainScreenFactory,
    private val selectedTab: State<Tab>,
    private val bottomNavController: NavHostController
) : @Composable (BoxWithConstraintsScope) -> Unit {

    @Composable
    override fun invoke(boxWithConstraints: BoxWithConstraintsScope) {
        // Converts the maximum width constraint from pixels to dp with the supplied density, so it
        // can be compared with the Material drawer width limit.
        val drawerWidth = density.run {
            boxWithConstraints.constraints.maxWidth.toDp()
        }
        ModalDrawerSheet(
            modifier = if (drawerWidth <= DrawerDefaults.MaximumDrawerWidth) {
                Modifier.fillMaxWidth(0.8f)
            } else {
                Modifier
            },
            drawerShape = RectangleShape,
            drawerContainerColor = MaterialTheme.colorScheme.background
        ) {
            // Scrolls vertically so that long section lists stay reachable on short screens.
            Column(
                modifier = Modifier.verticalScroll(state = rememberScrollState())
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            onClick = ProfileClick(viewModel)
                        )
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Keyed by avatar so the image reloads when the avatar changes
                    key(userProfile.value.avatar.uuid) {
                        GlideImage(
                            model = userProfile.value.avatar.url,
                            contentDescription = null,
                            modifier = Modifier
                                .clip(CircleShape)
                                .size(44.dp),
                            loading = placeholder(R.drawable.profile_placeholder),
                            failure = placeholder(R.drawable.profile_placeholder),
                            requestBuilderTransform = ImageRequestOptions
                        )
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                    // The weight gives the email whatever space is left between the avatar and the
                    // indicator, cut to one line with an ellipsis when it is too long.
                    Subtitle(
                        modifier = Modifier.weight(1f),
                        text = userProfile.value.email,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    DisclosureIndicator()
                }
                HorizontalDivider()
                Spacer(modifier = Modifier.height(16.dp))
                viewModel.sections.forEachIndexed { index, section ->
                    SectionTitle(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = section.type.getTitle()
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    section.tabs.forEach { tab ->
                        val selected = selectedTab.value.type == tab.type
                        // The selected flag is computed once per tab by comparing tab types, and
                        // the same value goes to the icon and to TabSelect, so clicking the
                        // already selected tab does not navigate again.
                        factory.TLTDrawerItem(
                            label = tab.type.getTitle(),
                            selected = selected,
                            icon = {
                                TabIcon(
                                    tab = tab,
                                    selected = selected
                                )()
                            },
                            onClick = TabSelect(
                                viewModel = viewModel,
                                tab = tab,
                                selected = selected,
                                bottomNavController = bottomNavController
                            )
                        )
                    }
                    // The index is used only here, to place a divider and a gap between sections
                    // but not after the last one; with three sections, indices 0 and 1 get one and
                    // index 2 does not.
                    if (index < viewModel.sections.size - 1) {
                        HorizontalDivider(modifier = Modifier.padding(top = 8.dp))
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}
