/*
 * Builds preview composables for the links view: one draws a calendar icon from a drawable
 * resource, one builds a sample content state of four link models and hands it to
 * RemoteAccessLinksView with fixed arguments and empty callbacks, and one wraps the current
 * preview in TLTScaffold. All three are internal mutable vars, so code in the module can swap any
 * lambda, and the scaffolded one picks up a new preview because it reads the var only when it
 * runs.
 */
package com.renvozo.rms.composition.presentation.view.remote.access.link.list

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.renvozo.features.remote.access.links.RemoteAccessLinkModel
import com.renvozo.features.remote.access.links.RemoteAccessLinksViewState
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.composition.R

// Cached composable lambdas backing the links view preview
object ComposableSingletonsRemoteAccessLinksViewKt {
    /**
     * Passes null as the content description, so accessibility services get no label for this
     * icon.
     */
    internal var calendarIcon: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.calendar), null)
    }

    /**
     * Each model's fourth argument is whole seconds since the epoch, read again every time this
     * body runs. The models differ in id, flag and last int, which ends at Integer.MAX_VALUE, and
     * the second is put into loading state before joining the list. The view's third argument is
     * its fifth times 1000 (1711635562 × 1000 = 1711635562000).
     */
    internal var preview: @Composable () -> Unit = {
        val content =
            RemoteAccessLinksViewState.Content(
                listOf(
                    RemoteAccessLinkModel(
                        1,
                        "f81de0206d163a54a6c1b5ddd89a1740.proxy1-connect.demo.example",
                        true,
                        System.currentTimeMillis() / 1000,
                        50
                    ),
                    RemoteAccessLinkModel(
                        2,
                        "abcde0206d163a54a6c1b5ddd89a1740.proxy1-connect.demo.example",
                        true,
                        System.currentTimeMillis() / 1000,
                        145
                    ).apply { setLoading(true) },
                    RemoteAccessLinkModel(
                        3,
                        "defde0206d163a54a6c1b5ddd89a1740.proxy1-connect.demo.example",
                        false,
                        System.currentTimeMillis() / 1000,
                        3800
                    ),
                    RemoteAccessLinkModel(
                        4,
                        "tttde0206d163a54a6c1b5ddd89a1740.proxy1-connect.demo.example",
                        true,
                        System.currentTimeMillis() / 1000,
                        Integer.MAX_VALUE
                    )
                ), 4, true
            )
        RemoteAccessLinksView(
            "2099-12-31 23:59",
            null,
            1711635562000L,
            {},
            1711635562L,
            1713635562L,
            {},
            false,
            content,
            {},
            false,
            false,
            true,
            {},
            {},
            false,
            { remoteAccessLinkModel: RemoteAccessLinkModel -> },
            { remoteAccessLinkModel: RemoteAccessLinkModel -> },
            { remoteAccessLinkModel: RemoteAccessLinkModel -> },
        )
    }

    // preview is read each time this body runs, so the scaffold always wraps the current value of
    // that var.
    internal var scaffoldedPreview: @Composable () -> Unit = {
        TLTScaffold(content = preview)
    }
}
