package com.renvozo.rms.composition.navigation.flow.file.create_new

import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.files.new_.CreateFile
import com.renvozo.features.files.new_.CreateNewFileViewModel
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.file.create_new.CreateNewFileScreen
import com.renvozo.rms.composition.navigation.screens.file.create_new.CreateNewFileScreenFactory
import com.renvozo.rms.features.common.domain.usecase.GetCompanyDetailsOfSessionUser
import org.koin.dsl.module

/**
 * Koin scope tied to NewFileFlow; scoped entries live until that scope closes.
 */
internal val scope = module {
    scope<NewFileFlow> {
        scoped {
            // The screen receives this scope itself, not a child.
            CreateNewFileScreen(this, get<CreateNewFileScreenFactory>())
        }
        scoped<CreateNewFileViewModel.Delegate> {
            // Scoped, so every view model created below shares one delegate.
            DefaultNewFileDelegate(this, get<Navigator>(), get<Crashlytics>())
        }
        // Factory, so each request builds a fresh view model.
        factory {
            CreateNewFileViewModel(
                get<OnFileCreated>().callback,
                get<GetCompanyDetailsOfSessionUser>(),
                get<CreateFile>(),
                get<CreateNewFileViewModel.Delegate>(),
                get<PopUpController>(),
            )
        }
    }
}
