package com.renvozo.rms.composition.navigation.flow.tag.create_new

import com.renvozo.alerts.pop_up.DefaultPopUpController
import com.renvozo.features.newtag.CreateTag
import com.renvozo.features.newtag.NewTagDelegate
import com.renvozo.features.newtag.NewTagViewModel
import com.renvozo.rms.composition.features.tag.usecase.DefaultCreateTag
import com.renvozo.rms.composition.navigation.screens.tag.create_new.CreateNewTagScreen
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Definitions available inside the new tag flow scope.
 */
internal val scope = module {
    scope<NewTagFlow> {
        // The screen and view model both read the callback from an OnTagCreatedCallback this
        // module never defines, so one must be available in the scope first.
        scoped { CreateNewTagScreen(this, get(), get<OnTagCreatedCallback>().callback) }
        scoped<NewTagDelegate> { DefaultNewTagDelegate(this, get(), get()) }
        scoped<CreateTag> { DefaultCreateTag(get()) }
        // Each view model gets its own pop-up controller rather than one shared through the scope.
        viewModel<NewTagViewModel> {
            NewTagViewModel(
                get(),
                get(),
                DefaultPopUpController(),
                get(),
                get(),
                get<OnTagCreatedCallback>().callback
            )
        }
    }
}
