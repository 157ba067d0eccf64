/*
 * Registers Koin factories that build each view model on request, combining values the caller
 * passes as parameters with dependencies resolved from the container. A caller must pass the
 * parameter types a factory reads, or resolution fails at runtime.
 */
package com.renvozo.rms.composition.di.viewmodel

import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.features.companies.details.CompanyDetailsViewModel
import com.renvozo.features.daterangepicker.Configuration
import com.renvozo.features.daterangepicker.DateRangePickerViewModel
import com.renvozo.features.editfield.EditFieldConfiguration
import com.renvozo.features.editfield.EditFieldViewModel
import com.renvozo.features.verifydevice.VerifyDeviceConfig
import com.renvozo.features.verifydevice.VerifyDeviceDelegate
import com.renvozo.features.verifydevice.VerifyDeviceViewModel
import com.renvozo.rms.composition.presentation.ConfirmItemsDeletionViewModel
import com.renvozo.rms.composition.presentation.RemoteAccessConnectionAuthenticationViewModel
import com.renvozo.rms.features.common.domain.usecase.device.actions.VerifyDevice
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
    // The configuration comes from the caller's parameters, while the pop-up controller is
    // resolved from the container's own definitions.
    viewModel { param ->
        val config = param.get<EditFieldConfiguration>()
        EditFieldViewModel(config, popUpController = get<PopUpController>())
    }
    viewModel {
        // The parameter type is inferred from the constructor argument, so the caller passes
        // exactly that one value.
        ConfirmItemsDeletionViewModel(it.get())
    }
    viewModel {
        CompanyDetailsViewModel(it.get())
    }
    viewModel {
        val config = it.get<Configuration>()
        DateRangePickerViewModel(config)
    }
    viewModel {
        val config = it.get<VerifyDeviceConfig>()
        // Only the configuration is caller-supplied; the other three dependencies must already be
        // registered in the container.
        VerifyDeviceViewModel(
            config = config,
            verifyDevice = get<VerifyDevice>(),
            delegate = get<VerifyDeviceDelegate>(),
            popUpController = get<PopUpController>()
        )
    }
    // Parameters are taken by position: a flag first, then a callback
    viewModel { (flag: Boolean, callback: (String?, String) -> Unit) ->
        RemoteAccessConnectionAuthenticationViewModel(flag, callback)
    }
}
