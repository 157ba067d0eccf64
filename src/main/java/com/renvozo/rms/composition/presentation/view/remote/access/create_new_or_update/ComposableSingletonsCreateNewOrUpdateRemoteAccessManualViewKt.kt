package com.renvozo.rms.composition.presentation.view.remote.access.create_new_or_update

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvozo.features.remote.access.core.domain.RemoteAccessProtocol
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.features.common.text_field.InputField

object ComposableSingletonsCreateNewOrUpdateRemoteAccessManualViewKt {
    internal val preview: @Composable () -> Unit = composableLambdaInstance(
        1198438766,
        false
    ) @Composable {
        run {
            val modifier: Modifier = Modifier.padding(16.dp)
            val searchDeviceField = InputField(
                placeholder = "Search Devices"
            )
            val remoteAccessField = InputField(
                value = "Remote access"
            )
            // The address field is disabled while the port field is enabled, so both field states
            // appear side by side.
            val ipPortfield = InputField(
                value = "192.168.0.1",
                enabled = false
            )
            val portField = InputField(
                value = "22",
                enabled = true
            )
            val protocolField = InputField(
                value = RemoteAccessProtocol.HTTPS.title,
                enabled = true
            )
            // Every protocol entry is offered in the protocol list.
            val protocols = RemoteAccessProtocol.entries
            // Every callback is a no-op, so typing or choosing a protocol never changes what is
            // shown; the fields always keep these literal values.
            CreateNewOrUpdateRemoteAccessManualView(
                modifier = modifier,
                devicesSearchField = searchDeviceField,
                name = remoteAccessField,
                ip = ipPortfield,
                port = portField,
                protocol = protocolField,
                availableProtocols = protocols,
                showNetworkLevelAuth = true,
                isNetworkLevelAuthEnabled = true,
                onNetworkLevelAuthChanged = {},
                onExplainNetworkLevelAuth = {}
            )
            Unit
        }
    } as @Composable () -> Unit

    internal val scaffoldedPreview: @Composable () -> Unit = composableLambdaInstance(
        -24316687,
        false
    ) @Composable {
        run {
            // This wraps the form from preview in TLTScaffold rather than showing it on its own.
            TLTScaffold {
                preview()
            }
            Unit
        }
    } as @Composable () -> Unit
}
