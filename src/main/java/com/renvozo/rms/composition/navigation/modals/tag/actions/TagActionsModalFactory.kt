/*
 * Contract for rendering a tag's actions, with user choices routed to the delegate.
 */
package com.renvozo.rms.composition.navigation.modals.tag.actions

import androidx.compose.runtime.Composable

import com.renvozo.features.tags.TagModel

interface TagActionsModalFactory {
    @Composable
    fun Compose(tag: TagModel, delegate: TagActionsDelegate)
}
