/*
 * Routes user actions from the companies list view model to navigation. Every handler first logs a
 * breadcrumb to Crashlytics, then opens the drawer, starts a flow or pushes a modal through the
 * shared Navigator. Flows, use cases and modal parts are fetched from Koin inside the handlers
 * rather than held as fields. Results return through the caller's callbacks. The edit and details
 * modals close the top of the navigator before calling back.
 */
package com.renvozo.rms.composition.navigation.flow.main.components.companies

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.companies.list.CompaniesViewModel
import com.renvozo.features.companies.list.CompanyModel
import com.renvozo.features.companies.list.title
import com.renvozo.features.editfield.EditFieldConfiguration
import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache
import com.renvozo.rms.composition.features.company.usecase.EditCompanyName
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate
import com.renvozo.rms.composition.navigation.flow.company.create_new.NewCompanyFlow
import com.renvozo.rms.composition.navigation.flow.confirm_deletion.ConfirmItemsDeletionFlow
import com.renvozo.rms.composition.navigation.flow.filter.FiltersFlow
import com.renvozo.rms.composition.navigation.flow.filter.FiltersTitle
import com.renvozo.rms.composition.navigation.modals.company.details.CompanyDetailsModal
import com.renvozo.rms.composition.navigation.modals.edit_field.EditFieldModal
import com.renvozo.rms.composition.navigation.modals.edit_field.EditFieldModalFactory
import com.renvozo.rms.composition.navigation.modals.edit_field.FieldType
import com.renvozo.rms.composition.presentation.ConfirmItemsDeletionViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * KoinComponent lets get<...>() resolve dependencies inside each handler, so every call receives
 * whatever Koin provides at that moment.
 */
class DefaultCompaniesDelegate(
    private val crashlytics: Crashlytics,
    private val filterStore: FilterStoreObservableCache,
    private val navigator: Navigator,
) : CompaniesViewModel.Delegate, KoinComponent {

    override fun onOpenDrawer() {
        crashlytics.log("MainFlow: companiesDelegate: onOpenDrawer")
        navigator.openDrawer()
    }

    override fun onFilter() {
        crashlytics.log("MainFlow: companiesDelegate: onFilter")
        // The flow is given the filter cache this delegate was constructed with, titled for
        // companies.
        get<FiltersFlow>()
            .start(
                cacheOverride = filterStore,
                title = FiltersTitle("Company filters"),
            )
    }

    override fun onEditName(companyId: Int, currentValue: String, onUpdated: (String) -> Unit) {
        crashlytics.log("MainFlow: companiesDelegate: onEditName (companyId = $companyId)")
        // Resolved once per edit, before the modal is built, and passed as the edit action
        // together with objectId = companyId.
        val editCompanyName = get<EditCompanyName>()
        // The modal's onUpdated calls navigator.close() first and only then forwards newValue, so
        // the caller's callback runs after the edit modal has been dismissed.
        navigator.push(
            modal = EditFieldModal(
                title = "Edit name",
                fieldLabel = "Name",
                type = FieldType.SINGLE_LINE,
                configuration = EditFieldConfiguration(
                    initialValue = currentValue,
                    onUpdated = { newValue ->
                        navigator.close()
                        onUpdated(newValue)
                    },
                    objectId = companyId,
                    editField = editCompanyName,
                ),
                factory = get<EditFieldModalFactory>(),
                delegate = get<ModalDelegate>(),
            )
        )
    }

    override fun onNewCompany(onCreated: () -> Unit) {
        crashlytics.log("MainFlow: companiesDelegate: onNewCompany")
        // The wrapper around onCreated only adds a log entry. The caller's onCreated takes no
        // arguments, so the list learns that a company was created but not which one.
        get<NewCompanyFlow>()
            .start(
                onCreated = {
                    crashlytics.log("MainFlow: companiesDelegate: onNewCompany: onCreated callback")
                    onCreated()
                }
            )
    }

    override fun onRemoveSelected(selectedCompanies: List<CompanyModel>, onConfirm: (List<CompanyModel>) -> Unit) {
        crashlytics.log("MainFlow: companiesDelegate: onRemoveSelected")
        // Unlike the other flows, this one is constructed directly on each call, using this
        // delegate's navigator and crashlytics instead of Koin.
        ConfirmItemsDeletionFlow(
            navigator = navigator,
            crashlytics = crashlytics,
        ).start(
            configuration = ConfirmItemsDeletionViewModel.Configuration(
                title = "Remove selected company(-ies)?",
                items = selectedCompanies.map {
                    // For a company with id 7 the row name is "#7 " followed by its UI name;
                    // selected copies the company's current selected state.
                    ConfirmItemsDeletionViewModel.Item(
                        id = it.id,
                        name = "#${it.id} ${
                            it.state.value.name.toUI()
                        }",
                        description = it.state.value.level.title,
                        selected = it.state.value.selected,
                    )
                },
                onConfirmed = { items: List<ConfirmItemsDeletionViewModel.Item> ->
                    selectedCompanies.filter { company -> items.any { it.id == company.id } }.also {
                        // Only companies whose id appears among the confirmed items are kept, in
                        // their original order. For example, with ids 3 and 7 selected and only
                        // item 7 confirmed, count = 1 and onConfirm receives the company with id
                        // 7. An empty confirmation still calls onConfirm, with an empty list.
                        crashlytics.log("MainFlow: companiesDelegate: onRemoveSelected: onConfirmed (count = ${it.size})")
                        onConfirm(it)
                    }
                }
            )
        )
    }

    override fun onDetails(
        company: CompanyModel,
        onRemove: () -> Unit,
        onEditName: () -> Unit,
    ) {
        crashlytics.log("MainFlow: companiesDelegate: onDetails (companyId = $${company.id})")
        // Both details actions close the details modal before calling back. Whatever the caller
        // does next, such as starting a name edit, therefore happens after the details modal has
        // left the navigator.
        navigator.push(
            modal = CompanyDetailsModal(
                company = company,
                onRemove = {
                    navigator.close()
                    onRemove()
                },
                onEditName = {
                    navigator.close()
                    onEditName()
                },
            )
        )
    }
}
