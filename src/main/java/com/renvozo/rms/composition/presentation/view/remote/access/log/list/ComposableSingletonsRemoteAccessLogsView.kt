/*
 * Builds a fixed RemoteAccessLogsState.Content holding three sample logs and renders
 * RemoteAccessLogsView with it. The view can be shown bare through preview or inside TLTScaffold
 * through scaffoldedPreview. Both are composable lambdas stored as internal vals, so nothing is
 * drawn until a composition invokes them.
 */
package com.renvozo.rms.composition.presentation.view.remote.access.log.list

import androidx.compose.runtime.Composable
import com.renvozo.features.remote.access.core.domain.RemoteAccessProtocol
import com.renvozo.features.remote.access.logs.RemoteAccessLog
import com.renvozo.features.remote.access.logs.RemoteAccessLogsState
import com.renvozo.rms.compose.components.layout.TLTScaffold

// Sample content for the remote access logs list preview.
object `ComposableSingletons$RemoteAccessLogsViewKt` {

    /**
     * The three logs differ only in id, user string and protocol (VNC, TELNET, HTTPS), so the
     * sample varies just those fields. Every callback handed to the view is an empty lambda, so
     * interactions in this sample change nothing.
     */
    internal val preview: @Composable () -> Unit = {
        RemoteAccessLogsView(
            RemoteAccessLogsState.Content(
                listOf(
                    RemoteAccessLog(1, "test@email.com", null, null, 123, "Company", "1.2 MB", "0.5 MB", "29min 41s", "2099-12-31 23:30:00", RemoteAccessProtocol.VNC),
                    RemoteAccessLog(2, "test2@email.com", null, null, 123, "Company", "1.2 MB", "0.5 MB", "29min 41s", "2099-12-31 23:30:00", RemoteAccessProtocol.TELNET),
                    RemoteAccessLog(3, "test3@email.com", null, null, 123, "Company", "1.2 MB", "0.5 MB", "29min 41s", "2099-12-31 23:30:00", RemoteAccessProtocol.HTTPS),
                ),
                3,
                true,
            ),
            false,
            { },
            false,
            { },
            false,
            false,
            { },
            false,
            { },
            { },
        )
    }

    /**
     * Shows the sample list inside TLTScaffold by passing preview as its content.
     */
    internal val scaffoldedPreview: @Composable () -> Unit = {
        TLTScaffold(
            content = preview,
        )
    }
}
