package com.renvozo.rms.composition.navigation.flow.remote.access.list

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.remote.access.core.domain.RemoteAccessDevice
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.remote.access.list.DeviceRemoteAccessListScreen
import com.renvozo.rms.composition.navigation.screens.remote.access.list.DeviceRemoteAccessListScreenFactory
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.get
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.dsl.module

val scope = module {
    factory { RemoteAccessListUseCase(remoteAccessRepository = get()) }
    // Every factory here builds a new instance on each resolution; the view model needs a
    // RemoteAccessDevice declared in the same scope.
    factory { DeviceRemoteAccessListViewModel(deviceIdentifier = get<RemoteAccessDevice>().id, remoteAccessRepository = get(), remoteAccessServiceUseCase = get(), remoteAccessListUseCase = get()) }

    factory { DeviceRemoteAccessListPresenter(deviceRemoteAccessListViewModel = get()) }
    factory { DeviceRemoteAccessListScreenFactory(get()) }
}

class DeviceRemoteAccessListFlow(private val navigator: Navigator, private val crashlytics: Crashlytics) : KoinScopeComponent {

    // Reuses an already open scope with the same id, otherwise creates it
    override val scope: Scope by lazy {
        val koin = getKoin()
        // The id is fixed by the enum name, so every instance of this flow shares one scope.
        val scopeId = Scopes.REMOTE_ACCESS_LIST.name
        koin.scopeRegistry.getScopeOrNull(scopeId)
            ?: koin.createScope(scopeId, TypeQualifier(DeviceRemoteAccessListFlow::class))
    }

    fun start(device: RemoteAccessDevice) {
        // Guards against handling back more than once
        var isPopped = false
        crashlytics.log("DeviceRemoteAccessListFlow: start(deviceId = ${device.id})")
        // Declare the device first: the view model factory reads its id from the
        // RemoteAccessDevice held in this scope, so resolving it earlier would fail.
        scope.declare(device)
        scope.declare(
            DeviceRemoteAccessListScreen(
                scope,
                get<DeviceRemoteAccessListScreenFactory>()
            ) {
                if (!isPopped) {
                    isPopped = true
                    crashlytics.log("DeviceRemoteAccessListFlow: onBack")
                    navigator.pop()
                    // Closing releases the declared device and screen along with this scope.
                    scope.close()
                }
            }
        )
        navigator.push(scope.get<DeviceRemoteAccessListScreen>())
    }

    companion object {
        val module = scope
    }
}
