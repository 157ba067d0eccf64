package com.renvozo.rms.composition.presentation.view.remote.access.link.list

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.renvozo.rms.compose.components.layout.TLTScaffold

// Cached composable lambdas backing the list tile preview
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$RemoteAccessLinkListTileKt` {
    /**
     * Preview tile built from fixed sample values and no-op click handlers. It holds no state, so
     * one cached instance serves every composition.
     */
    internal var lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            371960214,
            false
        ) { composer: Composer, i: Int ->
            if ((i and 0xb) != 2 || !composer.skipping) {
                // The start and end trace calls sit behind the same check so they stay paired. The
                // key matches the one given to composableLambdaInstance.
                if (isTraceInProgress()) {
                    traceEventStart(
                        371960214,
                        i,
                        -1,
                        "com.renvozo.rms.composition.presentation.view.remote.access.link.list.ComposableSingletons\$RemoteAccessLinkListTileKt.lambda-1.<anonymous> (RemoteAccessLinkListTile.kt:109)"
                    )
                }
                RemoteAccessLinkListTile(
                    "f81de0206d163a54a6c1b5ddd89a1740.proxy1-connect.demo.example",
                    "2h 23min 50s",
                    true,
                    false,
                    {},
                    {},
                    {},
                    composer,
                    1797558
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Reached only when the change flags in i report nothing new and the composer
                // allows skipping, so the previous output is kept.
                composer.skipToGroupEnd()
            }
        } as Function2<Composer, Int, Unit>
    internal var lambda_2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            154636915,
            false
        ) { composer: Composer, i: Int ->
            if ((i and 0xb) != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        154636915,
                        i,
                        -1,
                        "com.renvozo.rms.composition.presentation.view.remote.access.link.list.ComposableSingletons\$RemoteAccessLinkListTileKt.lambda-2.<anonymous> (RemoteAccessLinkListTile.kt:108)"
                    )
                }
                // lambda_1 is read when this body runs, not when the object is built, so
                // reassigning that var changes what the scaffold shows.
                TLTScaffold(
                    null,
                    0L,
                    null,
                    null,
                    lambda_1,
                    composer,
                    24576,
                    15
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        } as Function2<Composer, Int, Unit>
}
