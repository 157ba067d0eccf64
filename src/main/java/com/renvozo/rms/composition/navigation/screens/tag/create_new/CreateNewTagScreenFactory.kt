/*
 * Renders the tag-creation UI for a view model resolved by CreateNewTagScreen.
 */
package com.renvozo.rms.composition.navigation.screens.tag.create_new

import androidx.compose.runtime.Composable
import com.renvozo.features.newtag.NewTagViewModel

interface CreateNewTagScreenFactory {
    @Composable
    fun Compose(viewModel: NewTagViewModel)
}
