/*
 * Rendering contract that takes a FullList and the callback that closes it.
 */
package com.renvozo.rms.composition.navigation.modals.full_list

import androidx.compose.runtime.Composable

interface FullListModalFactory {
    @Composable
    fun Compose(list: FullList, onClose: () -> Unit): Unit
}
