package com.renvozo.rms.composition.presentation.view.remote.access.link.list

import androidx.compose.runtime.Composable
import com.renvozo.rms.compose.components.layout.TLTScaffold

// Cached composable lambdas backing the list tile preview
object ComposableSingletonsRemoteAccessLinkListTileKt {
    /**
     * Preview tile built from fixed sample values and no-op click handlers. It holds no state, so
     * one cached instance serves every composition.
     */
    internal var preview: @Composable () -> Unit = {
        RemoteAccessLinkListTile(
            "f81de0206d163a54a6c1b5ddd89a1740.proxy1-connect.demo.example",
            "2h 23min 50s",
            true,
            false,
            {},
            {},
            {},
        )
    }

    // preview is read when this body runs, not when the object is built, so reassigning that var
    // changes what the scaffold shows.
    internal var scaffoldedPreview: @Composable () -> Unit = {
        TLTScaffold(content = preview)
    }
}
