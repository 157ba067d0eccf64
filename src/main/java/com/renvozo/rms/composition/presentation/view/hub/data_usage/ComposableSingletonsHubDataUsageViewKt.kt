/*
 * Provides one shared calendar icon lambda for the hub data usage view, marked decorative by its
 * null content description.
 */
package com.renvozo.rms.composition.presentation.view.hub.data_usage

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.renvozo.rms.composition.R

/** CapturedLambda: $lambda-1 (HubDataUsageView.kt). */
internal object ComposableSingletonsHubDataUsageViewKt {
    internal val calendarIcon: @Composable() () -> Unit = {
        Icon(painter = painterResource(R.drawable.calendar), contentDescription = null)
    }
}
