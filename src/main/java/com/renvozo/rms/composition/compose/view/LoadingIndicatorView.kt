/*
 * Shows a circular progress indicator centred in all the space its parent gives, and previews it
 * inside the app theme and scaffold.
 */
package com.renvozo.rms.composition.compose.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.compose.components.loading.TLTCircularProgressIndicator
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

@Composable
fun LoadingIndicatorView() {
    // Filling the whole size and centring on both axes puts the single indicator in the middle of
    // the available area.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TLTCircularProgressIndicator()
    }
}

@SystemThemePreview
@Composable
private fun LoadingIndicatorPreview() {
    RenvozoThemeWrapper {
        TLTScaffold {
            LoadingIndicatorView()
        }
    }
}
