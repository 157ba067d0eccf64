/*
 * Runs the new-company flow inside its own Koin scope, reusing an open scope with the NEW_COMPANY
 * id or creating one. start registers the completion callback as an instance in that scope. It
 * then pushes the screen resolved from the same scope. The module below wires the screen, the
 * delegate and the view model into that scope, so they all share it.
 */
package com.renvozo.rms.composition.navigation.flow.company.create_new

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.company.create_new.CreateNewCompanyScreen
import org.koin.core.module.Module
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import com.renvozo.features.companies.new_.NewCompanyViewModel
import org.koin.dsl.module

class NewCompanyFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : KoinScopeComponent {

    companion object {
        // Top-level scope module declared for this flow
        val module: Module = com.renvozo.rms.composition.navigation.flow.company.create_new.scope
    }

    /**
     * Lazy, so the lookup or creation runs once per NewCompanyFlow instance, on first access.
     */
    override val scope: Scope by lazy {
        val id = Scopes.NEW_COMPANY.name
        val qualifier = TypeQualifier(NewCompanyFlow::class)
        getKoin().getScopeOrNull(id) ?: getKoin().createScope(id, qualifier)
    }

    fun start(
        onCreated: () -> Unit,
    ) {
        this.crashlytics.log("NewCompanyFlow: start")
        // Must come before the push, because the view model factory resolves
        // OnCompanyCreatedCallback from this scope.
        this.scope.declare(
            instance = OnCompanyCreatedCallback {
                this.crashlytics.log("NewCompanyFlow: start: onCompanyCreatedCallback")
                onCreated()
            }
        )
        this.navigator.push(scope.get<CreateNewCompanyScreen>())
    }

}

internal val scope = module {
    scope<NewCompanyFlow>{

        scoped {
            CreateNewCompanyScreen(
                scope = this,
                factory = get()
            )
        }

        scoped<NewCompanyViewModel.Delegate> {
            DefaultNewCompanyDelegate(
                navigator = get(),
                scope = this,
                crashlytics = get()
            )
        }

        // Declared as a factory, not scoped, so each request builds a new view model while the
        // screen and delegate stay shared within the scope.
        factory {
            NewCompanyViewModel(
                getCompanyOfSessionUser = get(),
                onCreated = get<OnCompanyCreatedCallback>().callback,
                createCompany = get(),
                delegate = get(),
                popUpController = get()
            )
        }
    }
}
