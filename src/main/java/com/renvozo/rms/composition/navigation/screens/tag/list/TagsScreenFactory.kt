/*
 * Renders the tag list UI for a view model resolved by TagsScreen.
 */
package com.renvozo.rms.composition.navigation.screens.tag.list

import androidx.compose.runtime.Composable
import com.renvozo.features.tags.TagsViewModel

interface TagsScreenFactory {
    @Composable
    fun Compose(viewModel: TagsViewModel)
}
