package com.renvozo.rms.composition.presentation.view.remote.access.log.list

import androidx.compose.runtime.Composable
import com.renvozo.rms.compose.components.layout.TLTScaffold

// Sample content for the remote access log tile preview.
object ComposableSingletonsRemoteAccessLogListTileKt {

    /**
     * Fixed sample values passed by position, so their order must match RemoteAccessLogListTile's
     * parameters; the empty lambda does nothing when called.
     */
    internal val preview: @Composable () -> Unit = {
        RemoteAccessLogListTile(
            "test@email.com",
            "SSH",
            123,
            "Company",
            { },
        )
    }

    /**
     * Shows the sample tile inside TLTScaffold by passing preview as its content.
     */
    internal val scaffoldedPreview: @Composable () -> Unit = {
        TLTScaffold(
            content = preview,
        )
    }
}
