/*
 * Registers Koin definitions for the remote access history screen, its tab view model and two log
 * tabs: remote access logs and mobile device access logs. The screens and the
 * AccessHistoryCountController are scoped, so one instance is shared per scope, while every view
 * model is a factory built anew on each request. Each log view model gets its own filter store,
 * wrapped in a cache that its fetch use case, applied-filters observable, reset and unselect use
 * cases and delegate all share. After construction, each log view model passes its logsCountState
 * to the shared count controller through setFlow.
 */
package com.renvozo.rms.composition.navigation.flow.main.components.remote_access_history

import com.renvozo.feature.Screen
import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.features.filtersnew.shared.model.FilterModel
import com.renvozo.features.filtersnew.shared.model.RemoteFilterModel
import com.renvozo.features.filtersnew.shared.observable.AppliedFiltersObservable
import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache
import com.renvozo.features.filtersnew.shared.usecase.ResetFilters
import com.renvozo.features.filtersnew.shared.usecase.UnselectFilter
import com.renvozo.features.remote.access.logs.RemoteAccessLogsViewModel
import com.renvozo.features.remote.mobile_device.log.list.RemoteMobileDeviceAccessLogsViewModel
import com.renvozo.rms.composition.FeatureFlags
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.composition.features.filter.company.company
import com.renvozo.rms.composition.features.filter.device.device
import com.renvozo.rms.composition.features.filter.protocol
import com.renvozo.rms.composition.features.filter.remote_access.mobileRemoteAccess
import com.renvozo.rms.composition.features.filter.remote_access.remoteAccess
import com.renvozo.rms.composition.features.filter.users
import com.renvozo.rms.composition.features.filter.usecase.DefaultResetFiltersUseCase
import com.renvozo.rms.composition.features.filter.usecase.DefaultUnselectFilterUseCase
import com.renvozo.rms.composition.features.remote.access.usecase.DefaultGetRemoteAccessLogs
import com.renvozo.rms.composition.features.remote.mobile_device.usecase.DefaultGetRemoteMobileDeviceAccessLogs
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.main.components.remote_access_history.components.AccessHistoryCountController
import com.renvozo.rms.composition.navigation.flow.remote.access.log.list.DefaultRemoteAccessLogsDelegate
import com.renvozo.rms.composition.navigation.flow.remote.mobile_device.log.list.DefaultRemoteMobileDeviceAccessLogsDelegate
import com.renvozo.rms.composition.navigation.screens.remote.RemoteAccessHistoryScreen
import com.renvozo.rms.composition.navigation.screens.remote.RemoteAccessHistoryScreenFactory
import com.renvozo.rms.composition.navigation.screens.remote.access.log.list.RemoteAccessLogsTabScreen
import com.renvozo.rms.composition.navigation.screens.remote.access.log.list.RemoteAccessLogsTabScreenFactory
import com.renvozo.rms.composition.navigation.screens.remote.mobile_device.access_log.list.RemoteMobileDevicesAccessLogsTabScreen
import com.renvozo.rms.composition.navigation.screens.remote.mobile_device.access_log.list.RemoteMobileDevicesAccessLogsTabScreenFactory
import com.renvozo.rms.composition.presentation.RemoteAccessHistoryTab
import com.renvozo.rms.composition.presentation.RemoteAccessHistoryTabsViewModel
import org.koin.dsl.ScopeDSL

internal fun ScopeDSL.remoteAccessHistoryScreenComponents() {
	scoped<RemoteAccessHistoryScreen> {
		// The drawer lambda resolves Navigator only when it is invoked, not when the screen is
		// created.
		RemoteAccessHistoryScreen(this, get<RemoteAccessHistoryScreenFactory>()) {
			get<Navigator>().openDrawer()
		}
	}

	// Scoped, so the tabs view model and both log view models resolve this same controller
	// instance within the scope.
	scoped<AccessHistoryCountController> {
		AccessHistoryCountController()
	}

	factory<RemoteAccessHistoryTabsViewModel> {
		// This is resolved eagerly, even when the flags below add no logs tab. Both tab lambdas
		// capture and reassign this one variable, and the tab screens are scoped, so the same
		// instances come back within the scope.
		var currentTab: Screen = get<RemoteAccessLogsTabScreen>()
		val tabs = buildList {
			// The outer flag gates both tabs, so with it off the list is empty. With it on, logs
			// off and mobile on, the list holds only the mobile tab.
			if (FeatureFlags.GLOBAL_REMOTE_ACCESS_HISTORY) {
				if (FeatureFlags.GLOBAL_REMOTE_ACCESS_HISTORY_LOGS) {
					// Reuses the current tab screen when it already has the requested type
					RemoteAccessHistoryTab(type = RemoteAccessHistoryTab.Type.REMOTE_ACCESS_LOGS) {
						if (currentTab !is RemoteAccessLogsTabScreen) {
							currentTab = get<RemoteAccessLogsTabScreen>()
						}
						currentTab
					}.let(::add)
				}
				if (FeatureFlags.GLOBAL_REMOTE_ACCESS_HISTORY_MOBILE_LOGS) {
					RemoteAccessHistoryTab(type = RemoteAccessHistoryTab.Type.MOBILE_ACCESS_LOGS) {
						// After a mobile tab switch, currentTab holds the mobile screen, so a
						// later switch to the logs tab fails its type check and swaps it back.
						if (currentTab !is RemoteMobileDevicesAccessLogsTabScreen) {
							currentTab = get<RemoteMobileDevicesAccessLogsTabScreen>()
						}
						currentTab
					}.let(::add)
				}
			}
		}
		RemoteAccessHistoryTabsViewModel(
			tabs = tabs,
			accessHistoryCountController = get<AccessHistoryCountController>(),
		)
	}

	accessLogs()

	mobileAccessLogs()
}

private fun ScopeDSL.accessLogs() {
	scoped<RemoteAccessLogsTabScreen> {
		RemoteAccessLogsTabScreen(this, get<RemoteAccessLogsTabScreenFactory>())
	}

	factory<RemoteAccessLogsViewModel> {
		// A new store is built for every view model request, so filter selections are not shared
		// with the mobile tab or with an earlier instance of this view model.
		val filterStore = FilterStoreObservableCache(
			FilterStore(
				listOf<FilterModel>(
					RMSFilters.company(),
					RMSFilters.users("Email"),
					RMSFilters.protocol(),
					RMSFilters.remoteAccess(),
					RMSFilters.device(),
				),
			),
		)

		val getLogs = DefaultGetRemoteAccessLogs(
			service = get(),
			filterStore = filterStore,
		)
		// This receives both filterStore.get() and the cache itself, so it works on the same store
		// that getLogs reads.
		val appliedFilters = AppliedFiltersObservable(filterStore.get(), filterStore)
		val resetFilters: ResetFilters = DefaultResetFiltersUseCase(filterStore)
		val unselectFilter: UnselectFilter = DefaultUnselectFilterUseCase(filterStore)

		// The delegate takes the same cache instance as getLogs and the filter use cases, so all
		// of them act on one store per view model.
		val delegate: RemoteAccessLogsViewModel.Delegate = DefaultRemoteAccessLogsDelegate(
			crashlytics = get(),
			navigator = get<Navigator>(),
			filterStoreObservableCache = filterStore,
		)

		RemoteAccessLogsViewModel(
			getRemoteAccessLogs = getLogs,
			resetFilters = resetFilters,
			unselectFilter = unselectFilter,
			appliedFiltersObservable = appliedFilters,
			popUpController = get(),
			delegate = delegate,
		).also {
			// This runs right after construction, on the scoped controller, which is the same
			// instance the mobile factory below also calls setFlow on.
			get<AccessHistoryCountController>().setFlow(it.logsCountState)
		}
	}
}

private fun ScopeDSL.mobileAccessLogs() {
	scoped<RemoteMobileDevicesAccessLogsTabScreen> {
		RemoteMobileDevicesAccessLogsTabScreen(this, get<RemoteMobileDevicesAccessLogsTabScreenFactory>())
	}

	factory<RemoteMobileDeviceAccessLogsViewModel> {
		// Unlike the access logs store, this holds only the company, users and mobile remote
		// access filters, typed as RemoteFilterModel.
		val filterStore = FilterStoreObservableCache(
			initial = FilterStore(
				listOf<RemoteFilterModel>(
					RMSFilters.company(),
					RMSFilters.users("Email"),
					RMSFilters.mobileRemoteAccess(),
				)
			),
		)
		val getLogs = DefaultGetRemoteMobileDeviceAccessLogs(
			service = get(),
			filterStore = filterStore,
		)
		val appliedFilters = AppliedFiltersObservable(filterStore.get(), filterStore)
		val resetFilters: ResetFilters = DefaultResetFiltersUseCase(filterStore)
		val unselectFilter: UnselectFilter = DefaultUnselectFilterUseCase(filterStore)

		// The navigator is resolved untyped here, by inference from the delegate's parameter type.
		val delegate: RemoteMobileDeviceAccessLogsViewModel.Delegate = DefaultRemoteMobileDeviceAccessLogsDelegate(
			navigator = get(),
			crashlytics = get(),
			filterStoreObservableCache = filterStore,
		)

		RemoteMobileDeviceAccessLogsViewModel(
			getLogs = getLogs,
			resetFilters = resetFilters,
			unselectFilter = unselectFilter,
			appliedFiltersObservable = appliedFilters,
			popUpController = get(),
			delegate = delegate,
		).also {
			// This hands the mobile view model's count flow to the same shared controller that the
			// access logs factory uses.
			get<AccessHistoryCountController>().setFlow(it.logsCountState)
		}
	}
}
