/*
 * Runs the given action first, then asks the view model to load users again from the start only
 * when reload is true.
 */
package com.renvozo.features.users.list

internal class AppliedFiltersUpdateHandler(
    private val viewModel: UsersListViewModel
): (Boolean, () -> Unit) -> Unit {
    override operator fun invoke(reload: Boolean, action: () -> Unit) {
        action()
        if (reload) {
            viewModel.getUsersInitially()
        }
    }
}
