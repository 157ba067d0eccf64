/*
 * Handles the new-company screen's navigation requests and logs each one to Crashlytics. Going
 * back pops the screen once and closes its scope. Choosing a parent company opens a
 * single-selection company filter. The first value applied there is turned into a
 * SelectedParentCompany and passed to the caller's callback.
 */
package com.renvozo.rms.composition.navigation.flow.company.create_new

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.companies.new_.NewCompanyViewModel
import com.renvozo.features.companies.new_.SelectedParentCompany
import com.renvozo.features.filtersnew.shared.model.FilterModel
import com.renvozo.rms.composition.features.filter.InitialFilterValue
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.composition.features.filter.company.company
import com.renvozo.rms.composition.features.filter.usecase.company.GetParentCompaniesForCreationFilterValues
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.filter.SelectionFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.scope.Scope

class DefaultNewCompanyDelegate(
    private val navigator: Navigator,
    private val scope: Scope,
    private val crashlytics: Crashlytics,
) : NewCompanyViewModel.Delegate, KoinComponent {

    /**
     * Makes onBack pop and close the scope at most once, even if back fires repeatedly; it is
     * never reset.
     */
    private var popped = false

    override fun onBack() {
        if (popped) return
        popped = true
        crashlytics.log("NewCompanyFlow: newCompanyDelegate: onBack")
        navigator.pop()
        this.scope.close()
    }

    override fun onSelectParentCompany(
        current: SelectedParentCompany?,
        onSelected: (SelectedParentCompany) -> Unit,
    ) {
        crashlytics.log("NewCompanyFlow: newCompanyDelegate: onSelectParentCompany")
        val selectionModel = RMSFilters.company(
            selectionType = FilterModel.SelectionType.SINGLE,
            initialValues = buildList {
                // Preselects the current parent if there is one; otherwise the initial list is
                // empty.
                if (current != null) add(InitialFilterValue(id = current.id.toString(), name = current.name, selected = true))
            },
            useCase = get<GetParentCompaniesForCreationFilterValues>(),
        )
        get<SelectionFlow>()
            .start(filterModel = selectionModel) {
                // Only the first selected entry is used; with nothing selected on apply,
                // onSelected is not called.
                val value = selectionModel.selected.value.firstOrNull()
                if (value != null) {
                    crashlytics.log("NewCompanyFlow: newCompanyDelegate: onSelectParentCompany: onApplied (id = ${value.id})")
                    // The string id is converted back with toInt, which throws on non-numeric
                    // text. An empty name is replaced, so id 42 becomes "#42".
                    onSelected(
                        SelectedParentCompany(
                            id = value.id.toInt(),
                            name = value.name.ifEmpty { "#${value.id}" },
                        )
                    )
                }
            }
    }

}
