/*
 * Keeps one composable lambda that draws the heading of the mobile device information section
 * through LeadingText with a fixed title.
 */
package com.renvozo.rms.composition.presentation.view.remote.mobile_device.details

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.renvozo.rms.composition.compose.text.LeadingText

/**
 * The lambda lives in a val of an object, so it is built once and shared by every caller.
 */
internal object ComposableSingletonsRemoteMobileDeviceDetailsView {
    // Header content of the mobile device information list item
    val header: @Composable ColumnScope.() -> Unit = {
        LeadingText(Modifier, "Mobile device information", true)
    }
}
