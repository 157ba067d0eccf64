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

private val scope: Module = module {
    scope<NewFileFlow> {
        scoped { DefaultNewFileDelegate(scope = this, navigator = get(), crashlytics = get()) } bind CreateNewFileViewModel.Delegate::class
    }
}

class NewFileFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : KoinScopeComponent {

    override val scope: Scope by lazy {
        // The id is fixed, so while the scope is open every NewFileFlow shares one scope and its
        // delegate.
        getKoin().getOrCreateScope<NewFileFlow>(Scopes.NEW_FILE.name)
    }

    @Deprecated("not used internaly anymore")
    override fun closeScope() {
        super.closeScope()
    }

    fun start(onCreated: () -> Unit = {}) {
        crashlytics.log("NewFileFlow: start")
        // The callback is declared in the scope before the screen is resolved from it, so anything
        // built for the screen can look it up.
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
