/*
 * Runs the flow for creating a new remote access as a set of tabs, all backed by one Koin scope.
 * start puts a completion callback and the tab list into that scope, then pushes the tabs screen
 * resolved from it. The module below declares, inside that scope, the tabs screen with its view
 * model and delegate, plus each tab's screen, delegate and view model. The tab view models read
 * the OnCreated callback and the tabs view model reads Tabs from the scope, so start has to
 * declare both before those view models are resolved.
 */
package com.renvozo.rms.composition.navigation.flow.remote.access.create_new

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.feature.Screen
import com.renvozo.features.remote.access.core.domain.RemoteAccessDevice
import com.renvozo.features.remote.access.create_or_update.auto_scan.CreateRemoteAccessAutoScanViewModel
import com.renvozo.features.remote.access.create_or_update.manual.CreateOrUpdateRemoteAccessManualViewModel
import com.renvozo.features.remote.access.create_or_update.manual.ManualRemoteAccessCreationMode
import com.renvozo.rms.composition.FeatureFlags
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.remote.access.create_new.tabs.CreateNewRemoteAccessTabsScreen
import com.renvozo.rms.composition.navigation.screens.remote.access.create_new.tabs.auto_scan.CreateNewRemoteAccessAutoScanTabScreen
import com.renvozo.rms.composition.navigation.screens.remote.access.create_new.tabs.manual.CreateNewRemoteAccessManualTabScreen
import com.renvozo.rms.composition.presentation.CreateNewRemoteAccessTab
import com.renvozo.rms.composition.presentation.CreateNewRemoteAccessTabsViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import com.renvozo.rms.composition.extensions.sharedViewModel
import org.koin.dsl.ScopeDSL
import org.koin.dsl.module

class CreateNewRemoteAccessTabsFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : KoinScopeComponent {
    /**
     * getOrCreateScope reuses any scope that already exists with this fixed id, so every start
     * call on every instance declares its values into that same scope.
     */
    override val scope: Scope by lazy {
        getKoin().getOrCreateScope<CreateNewRemoteAccessTabsFlow>(Scopes.NEW_REMOTE_ACCESS_TABS.name)
    }

    companion object {
        // Scope module declared at top level of this package
        val module: Module = com.renvozo.rms.composition.navigation.flow.remote.access.create_new.scope
    }

    fun start(
        device: RemoteAccessDevice?,
        onCreated: (String?) -> Unit,
    ) {
        crashlytics.log("CreateNewRemoteAccessTabsFlow: start")
        // The callback first asks the tabs delegate to go back and only then passes the created id
        // to the caller.
        scope.declare(
            instance = OnCreated { id ->
                scope.get<CreateNewRemoteAccessTabsViewModel.Delegate>().onBack()
                onCreated(id)
            },
        )
        // This starts as the auto-scan screen even when the auto-scan flag is off; in that case
        // the first manual factory call replaces it.
        var currentTab: Screen = scope.get<CreateNewRemoteAccessAutoScanTabScreen> { parametersOf(device) }
        val tabs = Tabs(
            buildList {
                if (FeatureFlags.CREATE_NEW_REMOTE_ACCESS_AUTO_SCAN) {
                    add(
                        CreateNewRemoteAccessTab(
                            type = CreateNewRemoteAccessTab.Type.AUTO_SCAN,
                            factory = {
                                if (currentTab !is CreateNewRemoteAccessAutoScanTabScreen) {
                                    currentTab = scope.get<CreateNewRemoteAccessAutoScanTabScreen> { parametersOf(device) }
                                    logChangedTab(currentTab)
                                }
                                currentTab
                            },
                        ),
                    )
                }

                if (FeatureFlags.CREATE_NEW_REMOTE_ACCESS_MANUAL) {
                    add(
                        CreateNewRemoteAccessTab(
                            type = CreateNewRemoteAccessTab.Type.MANUAL,
                            factory = {
                                if (currentTab !is CreateNewRemoteAccessManualTabScreen) {
                                    currentTab = scope.get<CreateNewRemoteAccessManualTabScreen> { parametersOf(device) }
                                    logChangedTab(currentTab)
                                }
                                currentTab
                            },
                        ),
                    )
                }
            },
        )
        // This must come before the push, because resolving the tabs view model calls get<Tabs>().
        scope.declare(instance = tabs)
        navigator.push(
            scope.get<CreateNewRemoteAccessTabsScreen> { parametersOf(device) },
        )
    }

    private fun logChangedTab(currentTab: Screen) {
        crashlytics.log("CreateNewRemoteAccessTabsFlow: start: currentTab: ${currentTab::class.simpleName}")
    }
}

private val scope = module {

	scope<CreateNewRemoteAccessTabsFlow> {

		// Here it holds the parameters passed through parametersOf(device) in the get calls, and
		// getOrNull yields null when the device is null.
		scoped {
			CreateNewRemoteAccessTabsScreen(
				this,
				factory = get(),
				device = it.getOrNull()
			)
		}

		scoped<CreateNewRemoteAccessTabsViewModel.Delegate> {
			DefaultCreateNewRemoteAccessTabsDelegate(
				scope = this,
				navigator = get(),
				crashlytics = get(),
			)
		}

		// deviceName is null when no device was passed.
		sharedViewModel {
			CreateNewRemoteAccessTabsViewModel(
				deviceName = it.getOrNull<RemoteAccessDevice>()?.name,
				tabs = get<Tabs>().tabs,
				delegate = get(),
				alert = get()
			)
		}

		autoScanComponents()
		manualComponents()
	}
}

private fun ScopeDSL.autoScanComponents() {

	scoped {
		CreateNewRemoteAccessAutoScanTabScreen(
			this,
			factory = get(),
			device = it.getOrNull()
		)
	}

	scoped<CreateRemoteAccessAutoScanViewModel.Delegate> {
		DefaultCreateRemoteAccessAutoScanDelegate(crashlytics = get())
	}

	sharedViewModel {
		// onAdded is the OnCreated callback declared in start, so finishing an auto scan closes
		// the tabs before reporting the id.
		CreateRemoteAccessAutoScanViewModel(
			initialDevice = it.getOrNull(),
			onAdded = get<OnCreated>().callback,
			scanDevicePorts = get(),
			createNewRemoteAccess = get(),
			alert = get(),
			popUpController = get(),
			delegate = get(),
		)
	}

}

private fun ScopeDSL.manualComponents() {

	scoped {
		CreateNewRemoteAccessManualTabScreen(
			this,
			factory = get(),
			device = it.getOrNull()
		)
	}

	scoped<CreateOrUpdateRemoteAccessManualViewModel.Delegate> {
		DefaultCreateOrUpdateRemoteAccessManualDelegate(crashlytics = get())
	}

	sharedViewModel {
		// Create mode carries the optional device and the same OnCreated callback, so a manual
		// create ends the flow the same way an auto scan does.
		CreateOrUpdateRemoteAccessManualViewModel(
			mode = ManualRemoteAccessCreationMode.Create(
				device = it.getOrNull(),
				onActionCompleted = get<OnCreated>().callback
			),
			createNewRemoteAccess = get(),
			updateRemoteAccess = get(),
			alert = get(),
			popUpController = get(),
			delegate = get()
		)
	}
}
