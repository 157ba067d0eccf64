package com.renvozo.rms.composition.presentation.view.hub.create_new

import com.renvozo.features.newvpnhub.VPNType

// A checked switch selects quick connect, an unchecked one selects hub
val VPNTypeModeHandler = { onModeSelect: (VPNType) -> Unit ->
    { isChecked: Boolean ->
        if (isChecked) {
            // The curried form binds the callback first. Every toggle then calls it once, even if
            // the mode is unchanged.
            onModeSelect(VPNType.QUICK_CONNECT)
        } else {
            onModeSelect(VPNType.HUB)
        }
    }
}
