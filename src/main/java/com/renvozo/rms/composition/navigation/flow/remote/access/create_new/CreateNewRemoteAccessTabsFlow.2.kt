package com.renvozo.rms.composition.navigation.flow.remote.access.create_new

import com.renvozo.features.remote.access.core.domain.RemoteAccessDevice
import com.renvozo.features.remote.access.create_or_update.auto_scan.CreateRemoteAccessAutoScanViewModel
import com.renvozo.features.remote.access.create_or_update.manual.CreateOrUpdateRemoteAccessManualViewModel
import com.renvozo.features.remote.access.create_or_update.manual.ManualRemoteAccessCreationMode
import com.renvozo.rms.composition.navigation.screens.remote.access.create_new.tabs.CreateNewRemoteAccessTabsScreen
import com.renvozo.rms.composition.navigation.screens.remote.access.create_new.tabs.auto_scan.CreateNewRemoteAccessAutoScanTabScreen
import com.renvozo.rms.composition.navigation.screens.remote.access.create_new.tabs.manual.CreateNewRemoteAccessManualTabScreen
import com.renvozo.rms.composition.presentation.CreateNewRemoteAccessTabsViewModel
import org.koin.dsl.ScopeDSL
import org.koin.dsl.module

/**
 * Everything here belongs to the CreateNewRemoteAccessTabsFlow scope, so scoped instances are
 * created once per scope and live as long as that scope.
 */
private val scope = module {

	scope<CreateNewRemoteAccessTabsFlow> {

		scoped {
			CreateNewRemoteAccessTabsScreen(
				this,
				screenFactory = get(),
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

		sharedViewModel {
			CreateNewRemoteAccessTabsViewModel(
				deviceName = it.getOrNull<RemoteAccessDevice>()?.name,
				tabs = get<Tabs>().tabs,
				delegate = get(),
				alertCoordinator = get()
			)
		}

		// The tab definitions are added inside the same scope block, so they resolve the same
		// scoped instances as the tabs screen.
		autoScanComponents()
		manualComponents()
	}
}

private fun ScopeDSL.autoScanComponents() {

	scoped {
		CreateNewRemoteAccessAutoScanTabScreen(
			this,
			screenFactory = get(),
			device = it.getOrNull()
		)
	}

	sharedViewModel {
		CreateRemoteAccessAutoScanViewModel(
			device = it.getOrNull(),
			onCreated = get<OnCreated>().callback,
			scanDevicePorts = get(),
			createNewRemoteAccess = get(),
			alertCoordinator = get(),
			popUpController = get(),
			delegate = get(),
		)
	}

}

private fun ScopeDSL.manualComponents() {

	scoped {
		CreateNewRemoteAccessManualTabScreen(
			this,
			screenFactory = get(),
			device = it.getOrNull()
		)
	}

	sharedViewModel {
		CreateOrUpdateRemoteAccessManualViewModel(
			mode = ManualRemoteAccessCreationMode.Create(
				device = it.getOrNull(),
				onCreated = get<OnCreated>().callback
			),
			createNewRemoteAccess = get(),
			updateRemoteAccess = get(),
			alertCoordinator = get(),
			popUpController = get(),
			delegate = get()
		)
	}
}
