/*
 * Bridges the set-data-pack screen's requests to app navigation. Picking a pack runs a
 * single-choice company filter through the selection flow. Opening a link pushes a URI. Going back
 * pops the screen and closes the Koin scope this delegate lives in. The flow's module injects the
 * scope, navigator and logger, and the popped flag makes the teardown run only once even if back
 * arrives repeatedly.
 */
package com.renvozo.rms.composition.navigation.flow.device.set_data_pack

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.filtersnew.shared.model.FilterModel
import com.renvozo.features.setdatapack.SelectedDataPack
import com.renvozo.features.setdatapack.SetDataPackDelegate
import com.renvozo.rms.composition.features.filter.InitialFilterValue
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.composition.features.filter.company.companyDataPacks
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.core.Uri
import com.renvozo.rms.composition.navigation.flow.filter.SelectionFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.scope.Scope

class DefaultSetDataPackDelegate(
    private val scope: Scope,
    private val navigator: Navigator,
    private val crashlytics: Crashlytics
): SetDataPackDelegate, KoinComponent {
    // Guards against popping the screen and closing the scope more than once
    private var popped: Boolean = false
    
    override fun onSelectPack(
        companyId: Int,
        current: SelectedDataPack?,
        onSelected: (SelectedDataPack) -> Unit
    ) {
        crashlytics.log("SetDataPackFlow: setDataPackDelegate: onSelectPack")
        // The current pack, if any, becomes the only preselected value, so the list opens with it
        // checked; with null the list starts with nothing selected.
        val model = RMSFilters.companyDataPacks(
            companyId = companyId,
            initialValues = buildList {
                current?.let {
                    add(
                        InitialFilterValue(
                            id = it.id.toString(),
                            name = it.name,
                            description = it.description,
                            selected = true
                        )
                    )
                }
            },
            selectionType = FilterModel.SelectionType.SINGLE
        )

        // The selection flow is resolved from Koin on each call. On apply, only the first selected
        // item is used, with its string id converted back to Int, and onSelected is not called
        // when the selection is empty.
        get<SelectionFlow>().start(
            filterModel = model,
            onApplied = {
                model.selected.value.firstOrNull()?.let {
                    crashlytics.log("SetDataPackFlow: setDataPackDelegate: onSelectPack: onApplied (packId = ${it.id})")
                    onSelected(
                        SelectedDataPack(
                            id = it.id.toInt(),
                            name = it.name,
                            description = it.description
                        )
                    )
                }
            }
        )
    }

    override fun onOpenLink(url: String) {
        crashlytics.log("SetDataPackFlow: setDataPackDelegate: onOpenLink")
        navigator.open(Uri(direction = url))
    }

    override fun onBack() {
        if (popped) {
            return
        }
        popped = true
        crashlytics.log("SetDataPackFlow: setDataPackDelegate: onBack")
        navigator.pop()
        // Closing the scope releases this delegate, the screen and the declared device and
        // callback, so it comes after the pop and runs only once.
        scope.close()
    }
}
