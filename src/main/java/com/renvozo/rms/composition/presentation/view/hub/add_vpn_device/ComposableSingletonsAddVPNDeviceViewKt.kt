package com.renvozo.rms.composition.presentation.view.hub.add_vpn_device

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.renvozo.rms.compose.components.R
import com.renvozo.rms.composition.compose.text.DescriptionText

/** Shared composable lambdas used by the add VPN device view. */
internal object ComposableSingletonsAddVPNDeviceViewKt {
  // Help text shown above the auto-scanned address list
  internal val autoScanDescription: @Composable (LazyItemScope.() -> Unit) = {
    DescriptionText(
        "This menu allows you to automatically add an extra route to your VPN client from a list of previously discovered addresses. Auto scan can only be used on RMS device VPN clients. If this is an RMS device, depending on your configuration, you may also need to activate LAN (or WAN) forwarding.",
    )
    Spacer(modifier = Modifier.height(16.dp))
  }

  // Help text shown above the manual address input
  internal val manualDescription: @Composable (LazyItemScope.() -> Unit) = {
    DescriptionText(
        "Here you can manually add an extra route to your VPN connection. If this is an RMS device, depending on your configuration, you may also need to activate LAN (or WAN) forwarding.",
    )
    Spacer(modifier = Modifier.height(16.dp))
  }

  // Search icon
  internal val searchIcon: @Composable () -> Unit = {
    Icon(painter = painterResource(R.drawable.search), contentDescription = null)
  }
}
