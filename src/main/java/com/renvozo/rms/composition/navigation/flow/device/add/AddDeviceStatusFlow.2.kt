package com.renvozo.rms.composition.navigation.flow.device.add

import com.renvozo.features.add_device.status.AddDeviceStatusViewModel
import com.renvozo.features.add_device.status.usecase.GetAddDeviceStatus
import com.renvozo.rms.composition.features.device.usecase.add.DefaultGetAddDeviceStatus
import com.renvozo.rms.composition.navigation.screens.device.add.AddDeviceStatusScreen
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val scope = module {
    // Every definition below lives only as long as this flow's scope. The status delegate closes
    // that scope on back.
    scope<AddDeviceStatusFlow> {
        scoped<AddDeviceStatusScreen> {
            AddDeviceStatusScreen(
                scope = this,
                factory = get()
            )
        }

        scoped<AddDeviceStatusViewModel.Delegate> {
            DefaultAddDeviceStatusDelegate(
                crashlytics = get(),
                scope = this,
                navigator = get()
            )
        }

        scoped<GetAddDeviceStatus> {
            DefaultGetAddDeviceStatus(get())
        }

        viewModel<AddDeviceStatusViewModel> {
            // The callback and channel are resolved by type from this scope, so both must be
            // registered in it before the view model is created.
            AddDeviceStatusViewModel(
                onSuccessfullyAdded = get<OnDeviceSuccessfullyAdded>().callback,
                statusChannel = get<AddDeviceStatusChannel>().value,
                getAddDeviceStatus = get(),
                alertCoordinator = get(),
                delegate = get()
            )
        }
    }
}
