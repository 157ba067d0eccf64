/*
 * Turns actions on the remote access list into navigation. Each callback first logs a breadcrumb
 * to Crashlytics, prefixed with `issuer`, then starts a flow taken from Koin or pushes a modal on
 * `navigator`. Creating, details, editing and connecting are each gated by a FeatureFlags constant
 * and return silently when it is off. Results go back to the list only through the lambdas passed
 * in, which the started flow or modal calls later.
 */
package com.renvozo.rms.composition.navigation.flow.remote.access.list

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache
import com.renvozo.features.remote.access.core.domain.RemoteAccess
import com.renvozo.features.remote.access.core.domain.RemoteAccessDevice
import com.renvozo.features.remote.access.core.domain.RemoteAccessTag
import com.renvozo.features.remote.access.core.presentation.RemoteAccessModel
import com.renvozo.features.remote.access.list.RemoteAccessListViewModel
import com.renvozo.rms.composition.FeatureFlags
import com.renvozo.rms.composition.features.filter.InitialFilterValue
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.composition.features.filter.tag.tag
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.core.Uri
import com.renvozo.rms.composition.navigation.flow.filter.FiltersFlow
import com.renvozo.rms.composition.navigation.flow.filter.SelectionFlow
import com.renvozo.rms.composition.navigation.flow.remote.access.create_new.CreateNewRemoteAccessTabsFlow
import com.renvozo.rms.composition.navigation.flow.remote.access.details.RemoteAccessDetailsFlow
import com.renvozo.rms.composition.navigation.flow.remote.access.link.list.RemoteAccessLinksFlow
import com.renvozo.rms.composition.navigation.flow.remote.access.update.UpdateRemoteAccessFlow
import com.renvozo.rms.composition.navigation.modals.full_list.FullList
import com.renvozo.rms.composition.navigation.modals.full_list.FullListModal
import com.renvozo.rms.composition.navigation.modals.remote.access.actions.RemoteAccessActionsDelegate
import com.renvozo.rms.composition.navigation.modals.remote.access.actions.RemoteAccessActionsModal
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class DefaultRemoteAccessListDelegate(
	private val navigator: Navigator,
	private val crashlytics: Crashlytics,
	private val filterStoreObservableCache: FilterStoreObservableCache,
	private val issuer: String,
) : RemoteAccessListViewModel.Delegate,
	KoinComponent {
	var popped: Boolean = false

	override fun onFilter() {
		crashlytics.log("$issuer: remoteAccessListDelegate: onFilter")
		val filtersFlow = getKoin().get<FiltersFlow>()
		// The flow gets the cache handed to this delegate, so filter state stays in that shared
		// object rather than in the flow.
		filtersFlow.start(filterStoreObservableCache)
	}

	override fun onNewAccess(
		device: RemoteAccessDevice?,
		onCreated: (accessId: String?) -> Unit,
	) {
		// When the flag is off, the method returns before logging, so the breadcrumb is missing
		// and `onCreated` is never called.
		if (!FeatureFlags.CREATE_NEW_REMOTE_ACCESS) return
		crashlytics.log("$issuer: remoteAccessListDelegate: onNewAccess")
		val createNewRemoteAccessTabsFlow = getKoin().get<CreateNewRemoteAccessTabsFlow>()
		createNewRemoteAccessTabsFlow.start(device, onCreated)
	}

	override fun onDetails(
		access: RemoteAccessModel,
		onFetched: (access: RemoteAccess) -> Unit,
		onRemoved: (accessId: String?) -> Unit,
	) {
		// If the flag is off, neither `onFetched` nor `onRemoved` is ever called.
		if (!FeatureFlags.REMOTE_ACCESS_DETAILS) return
		crashlytics.log("$issuer: remoteAccessListDelegate: onDetails (accessId: ${access.id})")
		val remoteAccessDetailsFlow = getKoin().get<RemoteAccessDetailsFlow>()
		remoteAccessDetailsFlow.start(access, onFetched, onRemoved)
	}

	override fun onSelectTags(
		currentTags: List<RemoteAccessTag>,
		onSelected: (tags: List<RemoteAccessTag>) -> Unit,
	) {
		crashlytics.log("$issuer: remoteAccessListDelegate: onSelectTags")
		// Builds a tag filter with every current tag already selected, turning int ids into
		// strings: tag 7 "prod" becomes InitialFilterValue("7", name = "prod", selected = true).
		val currentTagFilterModel =
			RMSFilters.tag(currentTags.map { InitialFilterValue(it.id.toString(), name = it.name, selected = true) })
		// Uses the KoinComponent `get` extension, which resolves from the same container as
		// `getKoin().get` above.
		val selectionFlow = get<SelectionFlow>()
		// The completion block reads the result from `currentTagFilterModel.selected`, which the
		// selection flow updates, and turns each id back into an Int, so "7" becomes tag 7 again.
		selectionFlow.start(currentTagFilterModel) {
			val tags =
				currentTagFilterModel.selected.value.map {
					RemoteAccessTag(it.id.toInt(), it.name)
				}
			onSelected(tags)
		}
	}

	override fun onViewAllTags(
		accessId: Int,
		tags: List<RemoteAccessTag>,
	) {
		crashlytics.log("$issuer: remoteAccessListDelegate: onViewAllTags (accessId: $accessId)")
		// `accessId` is only logged; the modal shows just the tag names as chips under a fixed
		// title.
		navigator.push(FullListModal(FullList("Remote access tags", tags.map { it.name }, FullList.Type.CHIP)))
	}

	override fun onActions(
		access: RemoteAccessModel,
		onConnect: () -> Unit,
		onEdit: () -> Unit,
		onRemove: () -> Unit,
	) {
		crashlytics.log("$issuer: remoteAccessListDelegate: onActions (accessId: ${access.id})")
		// Each action closes the navigator before calling the list's callback, so that callback
		// runs only after the close call.
		navigator.push(
			RemoteAccessActionsModal(
				access = access,
				actionsDelegate =
					object : RemoteAccessActionsDelegate {
						override fun onConnect() {
							navigator.close()
							onConnect.invoke()
						}

						override fun onEdit() {
							navigator.close()
							onEdit.invoke()
						}

						override fun onRemove() {
							navigator.close()
							onRemove.invoke()
						}
					},
			)
		)
	}

	override fun onEdit(
		access: RemoteAccessModel,
		onUpdated: (accessId: String?) -> Unit,
	) {
		// With the flag off, `onUpdated` is never called.
		if (!FeatureFlags.UPDATE_REMOTE_ACCESS) return
		crashlytics.log("$issuer: remoteAccessListDelegate: onEdit (accessId: ${access.id})")
		val updateRemoteAccessFlow = getKoin().get<UpdateRemoteAccessFlow>()
		updateRemoteAccessFlow.start(access, onUpdated)
	}

	override fun onConnect(access: RemoteAccessModel) {
		// With the flag off, the links flow is not started and nothing is logged.
		if (!FeatureFlags.REMOTE_ACCESS_LINKS) return
		crashlytics.log("$issuer: remoteAccessListDelegate: onConnect (accessId: ${access.id})")
		val linksFlow = getKoin().get<RemoteAccessLinksFlow>()
		linksFlow.start(access)
	}

	override fun onOpenLink(url: String) {
		crashlytics.log("$issuer: remoteAccessListDelegate: onOpenLink")
		// The URL string is wrapped in `Uri` as given, with no check here, and handed to the
		// navigator to open.
		navigator.open(Uri(url))
	}
}
