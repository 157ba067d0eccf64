/*
 * Holds two composable lambdas that render the access log details view with one fixed sample entry
 * and 16 dp padding. One draws the view alone, the other wraps it in TLTScaffold. The scaffolded
 * lambda reads the preview field each time it composes, so the two are linked through that shared
 * mutable field.
 */
package com.renvozo.rms.composition.presentation.view.remote.mobile_device.log.details

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.dp

import com.renvozo.features.remote.mobile_device.core.domain.RemoteMobileDeviceAccessLog
import com.renvozo.rms.compose.components.layout.TLTScaffold

/**
 * The suppression covers the casts that turn each composableLambdaInstance result into a plain
 * composable function type for the fields.
 */
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsRemoteMobileDeviceConnectionAccessLogDetailsViewKt {
    // Details view filled with a sample access log entry
    internal var preview: @Composable (() -> Unit) = composableLambdaInstance(
        194470884,
        false,
        @Composable { ->
            RemoteMobileDeviceConnectionAccessLogDetailsView(
                log = RemoteMobileDeviceAccessLog(
                    1,
                    "Some mobile device",
                    123,
                    "Company",
                    "test@mail.example",
                    "4.72 KB",
                    "5.43 KB",
                    "29min 41s",
                    "2099-12-31 23:30:00",
                    "WebRTC"
                ),
                padding = PaddingValues(16.dp)
            )
        }
    ) as @Composable (() -> Unit)

    /**
     * Reads the preview var each time it runs, so reassigning that var changes what the
     * scaffold shows.
     */
    internal var scaffoldedPreview: @Composable (() -> Unit) = composableLambdaInstance(
        -1028284569,
        false,
        @Composable { ->
            TLTScaffold(content = preview)
        }
    ) as @Composable (() -> Unit)
}
