/*
 * Acts as the navigation delegate for the create-or-update report screen. Back pops the screen and
 * closes the flow's Koin scope, and it does so only once. The date range action pushes a picker
 * modal whose collaborators come from the global Koin container. The applies-to action builds a
 * device, tag or company filter seeded with the current items. It then runs a selection flow and
 * converts the final selection back into report items for the caller.
 */
package com.renvozo.rms.composition.navigation.flow.report.create_or_update

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.create_or_update_report.CreateOrUpdateReportDelegate
import com.renvozo.features.create_or_update_report.ReportForm
import com.renvozo.features.daterangepicker.Configuration
import com.renvozo.features.filtersnew.shared.model.FilterModel
import com.renvozo.rms.composition.features.filter.InitialFilterValue
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.composition.features.filter.company.company
import com.renvozo.rms.composition.features.filter.device.device
import com.renvozo.rms.composition.features.filter.tag.tag
import com.renvozo.rms.composition.features.filter.usecase.report.GetCompaniesFilterValuesForReport
import com.renvozo.rms.composition.features.filter.usecase.report.GetTagsFilterValuesForReport
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate
import com.renvozo.rms.composition.navigation.flow.filter.SelectionFlow
import com.renvozo.rms.composition.navigation.modals.date_range_picker.DateRangePickerModal
import com.renvozo.rms.composition.navigation.modals.date_range_picker.DateRangePickerModalFactory
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.scope.Scope

class DefaultCreateOrUpdateReportDelegate(
  private val scope: Scope,
  private val navigator: Navigator,
  private val crashlytics: Crashlytics
) : KoinComponent, CreateOrUpdateReportDelegate {

  /**
   * Set on the first onBack so that later calls return early; without it, a repeated back event
   * would pop a second screen and close the scope again.
   */
  private var popped: Boolean = false

  override fun onBack() {
    if (popped) return
    popped = true
    crashlytics.log("CreateOrUpdateReportFlow: createOrUpdateReportDelegate: onBack")
    navigator.pop()
    // After this, onSelectApplyList must not run, because it resolves its use cases from this
    // scope.
    scope.close()
  }

  override fun onSelectDateRange(
    fromInMillis: Long,
    toInMillis: Long,
    displayFormat: String,
    minRangeInMillis: Long?,
    maxRangeInMillis: Long?,
    onApplied: (Long, Long) -> Unit
  ) {
    crashlytics.log("CreateOrUpdateReportFlow: createOrUpdateReportDelegate: onSelectDateRange")
    // get() here comes from KoinComponent, so the factory and the modal delegate resolve from the
    // global container rather than from the flow scope.
    navigator.push(
      DateRangePickerModal(
        configuration = Configuration(
          fromInMillis = fromInMillis,
          toInMillis = toInMillis,
          displayFormat = displayFormat,
          onApplied = onApplied,
          minRangeInMillis = minRangeInMillis,
          maxRangeInMillis = maxRangeInMillis
        ),
        factory = get<DateRangePickerModalFactory>(),
        delegate = get<ModalDelegate>()
      )
    )
  }

  override fun onSelectApplyList(
    type: ReportForm.AppliedFor,
    current: List<ReportForm.AppliedItem>,
    onApplied: (List<ReportForm.AppliedItem>) -> Unit
  ) {
    crashlytics.log("CreateOrUpdateReportFlow: createOrUpdateReportDelegate: onSelectApplyList")

    // Every current item becomes an initial value that is already selected, with its Int id turned
    // into a String: AppliedItem(id = 42, name = "A") gives InitialFilterValue("42", "A", true).
    // Only the tag and company filters take a scoped use case.
    val model: FilterModel = when (type) {
      ReportForm.AppliedFor.DEVICE -> RMSFilters.device(
        initialValues = current.map { InitialFilterValue(id = it.id.toString(), name = it.name, selected = true) }
      )

      ReportForm.AppliedFor.TAG -> RMSFilters.tag(
        initialValues = current.map { InitialFilterValue(id = it.id.toString(), name = it.name, selected = true) },
        useCase = scope.get<GetTagsFilterValuesForReport>()
      )

      ReportForm.AppliedFor.COMPANY -> RMSFilters.company(
        initialValues = current.map { InitialFilterValue(id = it.id.toString(), name = it.name, selected = true) },
        useCase = scope.get<GetCompaniesFilterValuesForReport>()
      )
    }

    // Each call resolves a fresh SelectionFlow from the global container.
    val selectionFlow: SelectionFlow = get()
    // The callback reads the model when it fires, so onApplied receives the final selection and
    // not the initial values.
    selectionFlow.start(model) {
      onApplied(getApplied(model))
    }
  }

  /**
   * Ids are parsed back with toInt, so "42" becomes 42, and a non-numeric id would throw
   * NumberFormatException. Unlike the initial values, these items also carry a description.
   */
  private fun getApplied(model: FilterModel): List<ReportForm.AppliedItem> {
    return model.selected.value.map {
      ReportForm.AppliedItem(it.id.toInt(), it.name, it.description)
    }
  }
}
