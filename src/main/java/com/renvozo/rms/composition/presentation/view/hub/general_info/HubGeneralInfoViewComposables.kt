/*
 * Supplies a divider, as a lazy-list item body, for the hub general info list.
 */
package com.renvozo.rms.composition.presentation.view.hub.general_info

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.renvozo.rms.compose.components.elements.TLTDivider

internal val hubGeneralInfoDivider: @Composable LazyItemScope.() -> Unit = {
    TLTDivider()
}
