package com.renvozo.rms.composition.navigation.flow.device.set_data_pack

import com.renvozo.features.setdatapack.SetDataPackDelegate
import com.renvozo.features.setdatapack.SetDataPackViewModel
import com.renvozo.rms.composition.navigation.screens.device.set_data_pack.SetDataPackScreen
import com.renvozo.rms.features.common.domain.model.device.DeviceDetails
import org.koin.dsl.module

internal val scope = module(createdAtStart = false) {
    scope<SetDataPackFlow> {
        scoped<SetDataPackScreen> {
            SetDataPackScreen(get(), viewModel = get())
        }

        scoped<SetDataPackDelegate> {
            // Receives the flow scope so that it can close that scope when the flow ends.
            DefaultSetDataPackDelegate(scope = this, navigator = get(), crashlytics = get())
        }

        // A factory, so each lookup builds a new view model, while the scoped screen keeps the one
        // it got.
        factory<SetDataPackViewModel> {
            SetDataPackViewModel(
                device = get<DeviceDetails>(),
                onDataPackSet = get<OnDataPackSetCallback>().callback,
                setDeviceCreditType = get(),
                popUpController = get(),
                alerts = get(),
                delegate = get(),
            )
        }
    }
}
