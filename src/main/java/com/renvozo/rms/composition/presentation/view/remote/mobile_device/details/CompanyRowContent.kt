/*
 * Renders the company row as a fixed label followed by a trailing value built from the connection
 * state, with the same loading flag given to both texts.
 */
package com.renvozo.rms.composition.presentation.view.remote.mobile_device.details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.renvozo.features.remote.mobile_device.details.RemoteMobileDeviceConnectionState
import com.renvozo.rms.composition.compose.text.LeadingText
import com.renvozo.rms.composition.compose.text.TrailingText

internal class CompanyRowContent(
    private val isLoading: Boolean,
    private val content: RemoteMobileDeviceConnectionState.Content?
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        LeadingText(value = "Company", loading = isLoading)

        // The prefix is set only when content and its connection are both non-null; a companyId of
        // 42 gives "#42 ", whose trailing space sits before the name. A null content gives null
        // for both prefix and value.
        rowScope.TrailingText(
            prefix = content?.connection?.let { connection ->
                "#${connection.companyId} "
            },
            value = content?.connection?.companyName?.toUI(),
            isLoading = isLoading
        )
    }
}
