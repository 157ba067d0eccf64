/*
 * Turns user actions on the remote mobile device list into navigation. Each action logs a
 * Crashlytics breadcrumb first, except that onDetails logs only when its feature flag is on. It
 * then either pushes a modal onto the navigator or starts a flow taken from the Koin scope that
 * resolveScope picks. Results go back to the view model through the callbacks it passes in, so the
 * view model never touches the navigator. Filtering hands over the filter store cache given at
 * construction, and tag selection builds a tag filter model whose final selection is mapped back
 * into domain tags.
 */
package com.renvozo.rms.composition.navigation.flow.remote.mobile_device.list

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.editfield.EditFieldConfiguration
import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache
import com.renvozo.features.remote.mobile_device.core.domain.RemoteMobileDeviceConnection
import com.renvozo.features.remote.mobile_device.core.domain.RemoteMobileDeviceTag
import com.renvozo.features.remote.mobile_device.core.presentation.RemoteMobileDeviceConnectionModel
import com.renvozo.features.remote.mobile_device.details.RemoteMobileDeviceDetailsType
import com.renvozo.features.remote.mobile_device.list.RemoteMobileDevicesViewModel
import com.renvozo.rms.composition.FeatureFlags
import com.renvozo.rms.composition.features.filter.InitialFilterValue
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.composition.features.filter.tag.tag
import com.renvozo.rms.composition.features.remote.mobile_device.usecase.EditRemoteMobileDeviceConnectionName
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate
import com.renvozo.rms.composition.navigation.flow.filter.FiltersFlow
import com.renvozo.rms.composition.navigation.flow.filter.SelectionFlow
import com.renvozo.rms.composition.navigation.flow.remote.mobile_device.details.RemoteMobileDeviceDetailsFlow
import com.renvozo.rms.composition.navigation.modals.edit_field.EditFieldModal
import com.renvozo.rms.composition.navigation.modals.edit_field.EditFieldModalFactory
import com.renvozo.rms.composition.navigation.modals.edit_field.FieldType
import com.renvozo.rms.composition.navigation.modals.full_list.FullList
import com.renvozo.rms.composition.navigation.modals.full_list.FullListModal
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.scope.Scope

/**
 * Keeps only the three injected collaborators as state; flows, factories and modal delegates are
 * fetched from the scope on every call rather than held.
 */
class DefaultRemoteMobileDevicesDelegate(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
    private val filterStoreObservableCache: FilterStoreObservableCache,
) : RemoteMobileDevicesViewModel.Delegate, KoinComponent {

    override fun onFilter() {
        crashlytics.log("${TAG}: onFilter")
        resolveScope().get<FiltersFlow>().start(filterStoreObservableCache)
    }

    /**
     * The configuration's onUpdated calls navigator.close() before forwarding the new name, so the
     * caller's callback runs after the close.
     */
    override fun onEditName(connection: RemoteMobileDeviceConnectionModel, onUpdated: (String) -> Unit) {
        crashlytics.log("${TAG}: onEditName (connectionId: ${connection.id})")

        val scope = resolveScope()

        val field = scope.get<EditRemoteMobileDeviceConnectionName>()
        // The modal's initial value is read once, here, from the current state; a state value of
        // any other type throws ClassCastException before any modal is pushed.
        val state = connection.state.value as RemoteMobileDeviceConnectionModel.State
        val configuration = EditFieldConfiguration(
            initialValue = state.name.value,
            objectId = connection.id,
            editField = field,
            onUpdated = {
                navigator.close()
                onUpdated(it)
            }
        )
        val modal = EditFieldModal(
            title = "Edit name",
            fieldLabel = "Name",
            type = FieldType.SINGLE_LINE,
            configuration = configuration,
            factory = scope.get<EditFieldModalFactory>(),
            delegate = scope.get<ModalDelegate>(),
        )
        navigator.push(modal)
    }

    /**
     * connectionId appears only in the breadcrumb; the modal shows just the tag names as chips, in
     * the order given.
     */
    override fun onViewAllTags(connectionId: Int, tags: List<RemoteMobileDeviceTag>) {
        crashlytics.log("${TAG}: onViewAllTags (connectionId: ${connectionId})")
        val list = FullList(
            title = "Tags",
            items = tags.map { it.name },
            type = FullList.Type.CHIP
        )
        navigator.push(FullListModal(list))
    }

    override fun onSelectTags(connectionId: Int, currentTags: List<RemoteMobileDeviceTag>, onSelected: (List<RemoteMobileDeviceTag>) -> Unit) {
        crashlytics.log("${TAG}: onSelectTags (connectionId: ${connectionId})")

        // Every current tag starts selected, and its Int id is stored as a string because filter
        // values carry String ids, e.g. id 42 becomes "42".
        val filterValues = currentTags.map { tag ->
            InitialFilterValue(
                id = tag.id.toString(),
                name = tag.name,
                selected = true
            )
        }

        val model = RMSFilters.tag(filterValues)

        resolveScope()
            .get<SelectionFlow>()
            .start(model) {
                // Reads the model's selection when the flow completes, so the result is whatever
                // is selected then, not the initial list; "42" converts back to 42, while an id
                // that is not a decimal integer makes toInt throw NumberFormatException.
                val tags = model.selected.value.map { tag ->
                    RemoteMobileDeviceTag(id = tag.id.toInt(), name = tag.name)
                }
                onSelected(tags)
            }
    }

    override fun onDetails(connection: RemoteMobileDeviceConnection, onFetched: (RemoteMobileDeviceConnection) -> Unit, onRemoved: () -> Unit) {
        // With the flag off the call does nothing at all: no breadcrumb, no flow, and neither
        // onFetched nor onRemoved is ever invoked.
        if (!FeatureFlags.REMOTE_MOBILE_DEVICE_DETAILS) return

        crashlytics.log("${TAG}: onDetails (connectionId: ${connection.id})")
        // Passes along the connection already held by the caller together with both callbacks,
        // wrapped as the Predefined details type.
        resolveScope().get<RemoteMobileDeviceDetailsFlow>().start(RemoteMobileDeviceDetailsType.Predefined(connection, onFetched, onRemoved))
    }

    // Uses the component's own scope when it has one, otherwise the root scope.
    @OptIn(KoinInternalApi::class)
    private fun resolveScope(): Scope = (this as? KoinScopeComponent)?.scope ?: getKoin().scopeRegistry.rootScope

    private companion object {
        /**
         * Prefix for every breadcrumb this class sends to Crashlytics.
         */
        private const val TAG = "DefaultRemoteMobileDevicesDelegate"
    }
}
