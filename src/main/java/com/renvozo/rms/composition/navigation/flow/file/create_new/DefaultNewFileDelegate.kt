/*
 * Serves the create-file screen's requests to go back and to pick a company. onBack pops the
 * screen and closes the Koin scope it was given. onSelectCompany builds a single-choice company
 * filter seeded with the current company and runs SelectionFlow on it. It then turns the first
 * applied value into a SelectedCompany for the caller's callback. Each step is logged to
 * Crashlytics.
 */
package com.renvozo.rms.composition.navigation.flow.file.create_new

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.files.new_.CreateNewFileViewModel
import com.renvozo.features.filtersnew.shared.model.FilterModel
import com.renvozo.rms.composition.features.filter.InitialFilterValue
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.composition.features.filter.company.company
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.filter.SelectionFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.scope.Scope

class DefaultNewFileDelegate(
    private val scope: Scope,
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : CreateNewFileViewModel.Delegate,
    KoinComponent {

    // Prevents popping the screen and closing the scope more than once
    private var popped: Boolean = false

    override fun onBack() {
        if (popped) return
        popped = true
        crashlytics.log("NewFileFlow: createNewFileDelegate: onBack")
        navigator.pop()
        // The scope is closed only after the pop, so the screen leaves the stack before its scoped
        // objects are dropped.
        scope.close()
    }

    override fun onSelectCompany(
        current: CreateNewFileViewModel.SelectedCompany?,
        onSelected: (CreateNewFileViewModel.SelectedCompany) -> Unit
    ) {
        crashlytics.log("NewFileFlow: createNewFileDelegate: onSelectCompany")

        val filter = RMSFilters.company(
            selectionType = FilterModel.SelectionType.SINGLE,
            initialValues = buildList {
                // With no current company the list stays empty and the filter opens with nothing
                // selected; otherwise it holds one entry, with the id as a string and marked
                // selected.
                current?.let {
                    add(
                        InitialFilterValue(
                            id = it.id.toString(),
                            name = it.name,
                            selected = true
                        )
                    )
                }
            }
        )

        // The lambda runs when the selection is applied and reads the filter's own selected state,
        // not a value passed in.
        get<SelectionFlow>().start(filter) {
            // Only the first selected value is used. If nothing is selected, onSelected is not
            // called and the caller keeps its previous company.
            val selected = filter.selected.value.firstOrNull()
            if (selected != null) {
                crashlytics.log("NewFileFlow: createNewFileDelegate: onSelectCompany: onApplied (companyId = ${selected.id})")
                // The string id goes back to Int, and a blank name falls back to the id, e.g. id
                // "42" with an empty name gives "#42".
                onSelected(
                    CreateNewFileViewModel.SelectedCompany(
                        id = selected.id.toInt(),
                        name = selected.name.ifEmpty { "#${selected.id}" }
                    )
                )
            }
        }
    }
}
