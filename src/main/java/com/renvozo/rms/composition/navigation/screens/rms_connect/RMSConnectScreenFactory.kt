/*
 * Contract for drawing the connect screen's UI from an RMSConnectViewModel that has already been
 * resolved.
 */
package com.renvozo.rms.composition.navigation.screens.rms_connect

import androidx.compose.runtime.Composable
import com.renvozo.features.connect.RMSConnectViewModel

interface RMSConnectScreenFactory {

    @Composable
    fun Compose(viewModel: RMSConnectViewModel)
}
