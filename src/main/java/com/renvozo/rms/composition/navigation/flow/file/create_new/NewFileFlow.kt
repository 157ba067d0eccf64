/*
 * Wires up and starts the new-file flow with Koin. The module ties a delegate, a screen and a view
 * model factory to a scope owned by NewFileFlow. start puts the OnFileCreated callback into that
 * scope and then pushes the screen. The delegate closes the scope on back.
 */
package com.renvozo.rms.composition.navigation.flow.file.create_new

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.files.new_.CreateNewFileViewModel
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.file.create_new.CreateNewFileScreen
import org.koin.core.component.KoinScopeComponent
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.features.files.new_.CreateFile
import com.renvozo.rms.composition.navigation.screens.file.create_new.CreateNewFileScreenFactory
import com.renvozo.rms.features.common.domain.usecase.GetCompanyDetailsOfSessionUser

private val scope: Module = module {
    scope<NewFileFlow> {
        // Scoped, so each scope holds one delegate. It gets the scope itself so that onBack can
        // close it.
        scoped { DefaultNewFileDelegate(scope = this, navigator = get(), crashlytics = get()) } bind CreateNewFileViewModel.Delegate::class
        scoped {
            CreateNewFileScreen(this, get<CreateNewFileScreenFactory>())
        }
        // A factory builds a new view model on each lookup, while the delegate and the screen are
        // shared within the scope.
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

class NewFileFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : KoinScopeComponent {

    override val scope: Scope by lazy {
        // getOrCreateScope reuses an open scope with the NEW_FILE id, so a start made before that
        // scope is closed gets the same scoped screen and delegate.
        getKoin().getOrCreateScope<NewFileFlow>(Scopes.NEW_FILE.name)
    }

    @Deprecated("not used internaly anymore")
    override fun closeScope() {
        super.closeScope()
    }

    fun start(onCreated: () -> Unit = {}) {
        crashlytics.log("NewFileFlow: start")
        // Declared before the push, because resolving the screen's view model needs OnFileCreated.
        scope.declare(
            instance = OnFileCreated {
                crashlytics.log("NewFileFlow: start: onFileCreated callback")
                onCreated()
            }
        )
        navigator.push(scope.get<CreateNewFileScreen>())
    }

    companion object {
        val module: Module = scope
    }
}
