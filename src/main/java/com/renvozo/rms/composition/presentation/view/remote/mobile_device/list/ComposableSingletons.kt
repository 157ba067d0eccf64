package com.renvozo.rms.composition.presentation.view.remote.mobile_device.list

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.renvozo.features.remote.mobile_device.core.domain.RemoteMobileDeviceTag
import com.renvozo.features.remote.mobile_device.core.presentation.RemoteMobileDeviceConnectionModel
import com.renvozo.features.remote.mobile_device.list.RemoteMobileDevicesState
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.features.common.domain.model.TrimmedValue

/**
 * Three connections on the same deviceId 999 with distinct ids 123 to 125; total = 3 equals the
 * list size and it is the first page. The first connection carries two tags sharing id 3 under
 * different names. All boolean arguments are false and every callback is a no-op, so no
 * interaction changes this content.
 */
internal val mobileDevicesPreview: @Composable () -> Unit = {
    RemoteMobileDevicesView(
        PaddingValues(16.dp),
        RemoteMobileDevicesState.Content(
            data = listOf(
                RemoteMobileDeviceConnectionModel(
                    id = 123,
                    mobileDeviceId = 999,
                    name = TrimmedValue("iPhone 20 Pro Max Sunrise"),
                    companyId = 1,
                    companyName = TrimmedValue("Some Company"),
                    model = "iPhone 20 Pro Max",
                    protocol = "WebRTC",
                    createdAt = "2099-12-31 23:59:59",
                    tags = listOf(
                        RemoteMobileDeviceTag(id = 1, name = "Tag"),
                        RemoteMobileDeviceTag(id = 2, name = "Test tag"),
                        RemoteMobileDeviceTag(id = 3, name = "Some tag name"),
                        RemoteMobileDeviceTag(id = 3, name = "Tagyyyy")
                    )
                ),
                RemoteMobileDeviceConnectionModel(
                    id = 124,
                    mobileDeviceId = 999,
                    name = TrimmedValue("iPhone 20 Pro Apocalypse"),
                    companyId = 1,
                    companyName = TrimmedValue("Some Company"),
                    model = "iPhone 20 Pro",
                    protocol = "WebRTC",
                    createdAt = "2099-12-31 23:59:59",
                    tags = listOf(
                        RemoteMobileDeviceTag(id = 1, name = "Tag"),
                    )
                ),
                RemoteMobileDeviceConnectionModel(
                    id = 125,
                    mobileDeviceId = 999,
                    name = TrimmedValue("iPhone 19 Brownie"),
                    companyId = 1,
                    companyName = TrimmedValue("Some Company"),
                    model = "iPhone 19",
                    protocol = "WebRTC",
                    createdAt = "2099-12-31 23:59:59",
                    tags = listOf(
                        RemoteMobileDeviceTag(id = 1, name = "Tag"),
                        RemoteMobileDeviceTag(id = 3, name = "Tagyyyy")
                    )
                )
            ),
            total = 3,
            isFirstPage = true
        ),
        {},
        false,
        {},
        false,
        {},
        false,
        false,
        {},
        false,
        {},
        { _ -> },
        { _ -> },
        { _ -> },
        { _ -> },
        { _ -> }
    )
}

/**
 * Hosts mobileDevicesPreview as the TLTScaffold content. The list keeps its own fixed PaddingValues(16.dp)
 * rather than padding taken from the scaffold.
 */
internal val scaffoldedMobileDevicesPreview: @Composable () -> Unit = {
    TLTScaffold(
        content = mobileDevicesPreview
    )
}
