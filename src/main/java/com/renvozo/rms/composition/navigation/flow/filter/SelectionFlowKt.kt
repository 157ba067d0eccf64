/*
 * Koin definitions for SelectionFlow's scope: one screen per scope instance, and a new view model
 * on each request, built from what the flow declares.
 */
package com.renvozo.rms.composition.navigation.flow.filter

import com.renvozo.features.filtersnew.selection.SelectionDelegate
import com.renvozo.features.filtersnew.selection.SelectionViewModel
import com.renvozo.features.filtersnew.shared.model.FilterModel
import com.renvozo.rms.composition.navigation.screens.filter.SelectionScreen
import com.renvozo.rms.composition.navigation.screens.filter.SelectionScreenFactory
import org.koin.dsl.module

internal val scope = module {
    scope<SelectionFlow> {
        // Passing this gives the screen the scope itself; scoped means lookups within one open
        // scope share this instance.
        scoped { SelectionScreen(this, get<SelectionScreenFactory>()) }
        factory { SelectionViewModel(get<SelectionDelegate>(), get<FilterModel>()) }
    }
}
