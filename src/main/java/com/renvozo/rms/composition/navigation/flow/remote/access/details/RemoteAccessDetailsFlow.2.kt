package com.renvozo.rms.composition.navigation.flow.remote.access.details

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.remote.access.core.domain.usecase.CheckRemoteAccessStatus
import com.renvozo.features.remote.access.core.domain.usecase.DeleteRemoteAccess
import com.renvozo.features.remote.access.core.domain.usecase.GetRemoteAccessDeviceInformation
import com.renvozo.features.remote.access.core.domain.usecase.GetSingleRemoteAccess
import com.renvozo.features.remote.access.core.presentation.RemoteAccessModel
import com.renvozo.features.remote.access.details.RemoteAccessDetailsViewModel
import com.renvozo.features.remote.access.details.usecase.GetRecentRemoteAccessLogs
import com.renvozo.rms.composition.features.remote.access.usecase.DefaultGetRecentRemoteAccessLogs
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.remote.access.details.RemoteAccessDetailsScreen
import com.renvozo.rms.composition.navigation.screens.remote.access.details.RemoteAccessDetailsScreenFactory
import com.renvozo.rms.features.common.domain.usecase.GetFormattedBytes
import com.renvozo.rms.services.device.access.DeviceAccessService
import org.koin.dsl.module

internal val scope = module {
    // These definitions resolve only through a scope created for a RemoteAccessDetailsFlow, and
    // they are released when that scope closes.
    scope<RemoteAccessDetailsFlow> {
        // Here `this` is the Koin scope, so the screen can resolve the view model from this same
        // flow scope.
        scoped<RemoteAccessDetailsScreen> { RemoteAccessDetailsScreen(this, factory = get<RemoteAccessDetailsScreenFactory>()) }
        scoped<RemoteAccessDetailsViewModel.Delegate> { DefaultRemoteAccessDetailsDelegate(get<Crashlytics>(), this, navigator = get<Navigator>()) }
        scoped<GetRecentRemoteAccessLogs> { DefaultGetRecentRemoteAccessLogs(get<DeviceAccessService>(), get<GetFormattedBytes>()) }
        // A factory builds a fresh view model on every request, while the scoped screen, delegate
        // and log use case above are shared within one flow scope. The model and both callbacks
        // must be resolvable when this runs, or Koin throws at lookup.
        factory<RemoteAccessDetailsViewModel> {
            RemoteAccessDetailsViewModel(
                model = get<RemoteAccessModel>(),
                onFetched = get<OnFetched>().callback,
                onRemoved = get<OnRemoved>().callback,
                checkRemoteAccessStatus = get<CheckRemoteAccessStatus>(),
                getRemoteAccessDeviceInformation = get<GetRemoteAccessDeviceInformation>(),
                getRecentRemoteAccessLogs = get<GetRecentRemoteAccessLogs>(),
                getSingleRemoteAccess = get<GetSingleRemoteAccess>(),
                deleteRemoteAccess = get<DeleteRemoteAccess>(),
                delegate = get<RemoteAccessDetailsViewModel.Delegate>(),
                popUpController = get<PopUpController>(),
                alertCoordinator = get<Alert.Coordinator>()
            )
        }
    }
}
