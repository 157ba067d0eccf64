/*
 * Shows the remote access details screen by putting the selected access and its callbacks into a
 * Koin scope and pushing the resolved screen onto the navigator. start declares those instances
 * before resolving the screen, because the view model definition below reads RemoteAccessModel,
 * OnFetched and OnRemoved from the same scope. The scope uses a fixed id, so calls made while it
 * is open share one scope and its scoped objects.
 */
package com.renvozo.rms.composition.navigation.flow.remote.access.details

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.remote.access.core.domain.RemoteAccess
import com.renvozo.features.remote.access.core.domain.usecase.CheckRemoteAccessStatus
import com.renvozo.features.remote.access.core.domain.usecase.DeleteRemoteAccess
import com.renvozo.features.remote.access.core.domain.usecase.GetRemoteAccessDeviceInformation
import com.renvozo.features.remote.access.core.domain.usecase.GetSingleRemoteAccess
import com.renvozo.features.remote.access.core.presentation.RemoteAccessModel
import com.renvozo.features.remote.access.details.RemoteAccessDetailsViewModel
import com.renvozo.features.remote.access.details.usecase.GetRecentRemoteAccessLogs
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.features.remote.access.usecase.DefaultGetRecentRemoteAccessLogs
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.remote.access.details.RemoteAccessDetailsScreen
import com.renvozo.rms.composition.navigation.screens.remote.access.details.RemoteAccessDetailsScreenFactory
import com.renvozo.rms.features.common.domain.usecase.GetFormattedBytes
import com.renvozo.rms.services.device.access.DeviceAccessService
import org.koin.core.component.KoinScopeComponent
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.dsl.module

class RemoteAccessDetailsFlow(
    private val navigator: Navigator
) : KoinScopeComponent {

    // Reuses the existing details scope if one is open, otherwise creates it
    override val scope: Scope by lazy {
        val koin = getKoin()
        // The id is the enum constant's name, so every flow instance looks up the same scope id.
        val scopeId = Scopes.REMOTE_ACCESS_DETAILS.name
        koin.getScopeOrNull(scopeId)
            ?: koin.createScope(scopeId, TypeQualifier(RemoteAccessDetailsFlow::class))
    }

    fun start(
        access: RemoteAccessModel,
        onFetched: (RemoteAccess) -> Unit,
        onRemoved: (String?) -> Unit
    ) {
        // These declarations must come before the get on the screen, since resolving the view
        // model needs all three instances.
        scope.declare(instance = access)
        // Wrapping each callback gives it its own type, so the two function values can be looked
        // up by type without clashing.
        scope.declare(instance = OnRemoved(callback = onRemoved))
        scope.declare(instance = OnFetched(callback = onFetched))
        // The screen is scoped, so a second get in the same open scope returns the same screen
        // instance.
        val details = scope.get<RemoteAccessDetailsScreen>()
        navigator.push(screen = details)
    }

    companion object {

        /**
         * Exposes the top-level module below so it can be loaded into Koin with the app's other
         * modules.
         */
        val module: Module = com.renvozo.rms.composition.navigation.flow.remote.access.details.scope
    }
}

internal val scope = module {
    scope<RemoteAccessDetailsFlow> {
        // Passing this hands the current Scope itself to the screen.
        scoped<RemoteAccessDetailsScreen> { RemoteAccessDetailsScreen(this, factory = get<RemoteAccessDetailsScreenFactory>()) }
        scoped<RemoteAccessDetailsViewModel.Delegate> { DefaultRemoteAccessDetailsDelegate(get<Crashlytics>(), this, navigator = get<Navigator>()) }
        scoped<GetRecentRemoteAccessLogs> { DefaultGetRecentRemoteAccessLogs(get<DeviceAccessService>(), get<GetFormattedBytes>()) }
        // A factory builds a new view model on each get, while the delegate and logs use case stay
        // shared for the scope's lifetime.
        factory<RemoteAccessDetailsViewModel> {
            RemoteAccessDetailsViewModel(
                access = get<RemoteAccessModel>(),
                onFetched = get<OnFetched>().callback,
                onRemoved = get<OnRemoved>().callback,
                checkRemoteAccessStatus = get<CheckRemoteAccessStatus>(),
                getRemoteAccessDeviceInformation = get<GetRemoteAccessDeviceInformation>(),
                getRecentLogs = get<GetRecentRemoteAccessLogs>(),
                getSingleRemoteAccess = get<GetSingleRemoteAccess>(),
                deleteRemoteAccess = get<DeleteRemoteAccess>(),
                delegate = get<RemoteAccessDetailsViewModel.Delegate>(),
                popUpController = get<PopUpController>(),
                alert = get<Alert.Coordinator>()
            )
        }
    }
}
