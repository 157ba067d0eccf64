/*
 * Backs the new-tag screen with navigation and company selection. Going back pops the navigator
 * once and closes the Koin scope the delegate came from. Choosing a company opens a single-choice
 * company filter, seeded with the current company when there is one. When the filter is applied,
 * the first selected value is turned into a SelectedCompany and passed to the caller.
 */
package com.renvozo.rms.composition.navigation.flow.tag.create_new

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.filtersnew.shared.model.FilterModel
import com.renvozo.features.newtag.NewTagDelegate
import com.renvozo.features.newtag.SelectedCompany
import com.renvozo.rms.composition.features.filter.InitialFilterValue
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.composition.features.filter.company.company
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.filter.SelectionFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.scope.Scope

internal class DefaultNewTagDelegate(
    private val scope: Scope,
    private val navigator: Navigator,
    private val crashlytics: Crashlytics
) : NewTagDelegate, KoinComponent {

    /**
     * Makes onBack run at most once, so a repeated back does not pop a second screen or close the
     * scope twice.
     */
    private var popped = false

    override fun onBack() {
        if (popped) return
        popped = true
        crashlytics.log("NewTagFlow: newTagDelegate: onBack")
        navigator.pop()
        // Closing the scope discards this delegate and the other scoped objects, so a later start
        // builds fresh ones.
        scope.close()
    }

    override fun onSelectCompany(
        current: SelectedCompany?,
        onSelected: (SelectedCompany) -> Unit
    ) {
        crashlytics.log("NewTagFlow: newTagDelegate: onSelectCompany")
        val model = RMSFilters.company(
            selectionType = FilterModel.SelectionType.SINGLE,
            initialValues = buildList<InitialFilterValue> {
                // A null current gives an empty list, so the filter opens with nothing selected.
                if (current != null) {
                    add(
                        InitialFilterValue(
                            id = current.id.toString(),
                            name = current.name,
                            selected = true
                        )
                    )
                }
            }
        )
        val selectionFlow = get<SelectionFlow>()
        selectionFlow.start(model) {
            // Only the first selected value is used; an empty selection calls nothing back.
            val value = model.selected.value.firstOrNull()
            if (value != null) {
                crashlytics.log(
                    "NewTagFlow: newTagDelegate: onSelectCompany: onApplied " +
                            "(companyId = ${value.id})"
                )
                // The filter holds ids as strings, so the id is parsed back to Int; an empty name
                // shows as the id, e.g. id 42 gives "#42".
                onSelected(
                    SelectedCompany(
                        id = value.id.toInt(),
                        name = value.name
                            .ifEmpty { "#${value.id}" }
                    )
                )
            }
        }
    }
}
