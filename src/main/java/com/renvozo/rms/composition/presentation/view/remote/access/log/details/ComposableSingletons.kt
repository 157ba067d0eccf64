package com.renvozo.rms.composition.presentation.view.remote.access.log.details

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.renvozo.features.remote.access.core.domain.RemoteAccessProtocol
import com.renvozo.features.remote.access.logs.RemoteAccessLog
import com.renvozo.rms.compose.components.layout.TLTScaffold

// Sample remote access log rendered by the details view, used for previewing it.
internal val logDetailsPreview: @Composable () -> Unit = {
    val protocol = RemoteAccessProtocol.SSH
    RemoteAccessLogDetailsView(
        log = RemoteAccessLog(
            id = 1,
            initiator = "test@email.com",
            device = RemoteAccessLog.Device.Valid(
                id = 1,
                name = "Rutixas",
            ),
            access = RemoteAccessLog.Access.Empty,
            companyId = 123,
            companyName = "Company",
            sentData = "4.72 KB",
            receivedData = "5.43 KB",
            duration = "29min 41s",
            createdAt = "2099-12-31 23:30:00",
            protocol = protocol,
        ),
        values = PaddingValues(16.dp),
    )
}

// The sample details view wrapped in the default scaffold.
internal val scaffoldedLogDetailsPreview: @Composable () -> Unit = {
    TLTScaffold {
        // Reuses logDetailsPreview so both samples show the same log, and edits to that sample change this
        // one too. The details view still gets the fixed 16 dp padding set in logDetailsPreview, not a value
        // from the scaffold.
        logDetailsPreview()
    }
}
