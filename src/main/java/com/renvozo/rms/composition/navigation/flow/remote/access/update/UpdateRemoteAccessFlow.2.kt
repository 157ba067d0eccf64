package com.renvozo.rms.composition.navigation.flow.remote.access.update

import com.renvozo.features.remote.access.core.presentation.RemoteAccessModel
import com.renvozo.features.remote.access.create_or_update.manual.CreateOrUpdateRemoteAccessManualViewModel
import com.renvozo.features.remote.access.create_or_update.manual.ManualRemoteAccessCreationMode
import com.renvozo.rms.composition.navigation.screens.remote.access.update.UpdateRemoteAccessScreen
import com.renvozo.rms.composition.navigation.screens.remote.access.update.UpdateRemoteAccessScreenFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal val scope = module {
    // Everything below exists only while an UpdateRemoteAccessFlow scope is open;
    // RemoteAccessModel, OnUpdated and OnBack must be resolvable from that scope.
    scope<UpdateRemoteAccessFlow> {

        scoped<UpdateRemoteAccessScreen> {
            // Passes its own Koin scope, so the screen resolves its dependencies from this flow.
            UpdateRemoteAccessScreen(
                this,
                get<UpdateRemoteAccessScreenFactory>()
            )
        }

        viewModel<CreateOrUpdateRemoteAccessManualViewModel> {
            CreateOrUpdateRemoteAccessManualViewModel(
                creationMode = ManualRemoteAccessCreationMode.Update(
                    model = get<RemoteAccessModel>(),
                    onUpdated = get<OnUpdated>().callback
                ),
                create = get(),
                update = get(),
                alert = get(),
                popUp = get(),
                delegate = get(),
                onBack = get<OnBack>().callback
            )
        }
    }
}
