package com.renvozo.rms.composition.navigation.flow.tag.create_new

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.newtag.NewTagDelegate
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.tag.create_new.CreateNewTagScreen
import org.koin.core.component.KoinScopeComponent
import org.koin.dsl.module

private val scope = module {
    scope<NewTagFlow> {
        scoped<NewTagDelegate> {
            // The delegate receives its own scope so that onBack can close it.
            DefaultNewTagDelegate(
                scope = this,
                navigator = get(),
                crashlytics = get()
            )
        }
        // This placeholder throws if it is resolved. start declares the real callback over it.
        scoped<OnTagCreatedCallback> {
            error("Provide a callback to the flow")
        }
    }
}

class NewTagFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics
) : KoinScopeComponent {

    // Reuses the flow scope if it is still open
    override val scope by lazy { getKoin().getOrCreateScope<NewTagFlow>(Scopes.NEW_TAG.name) }

    fun start(
        onTagCreated: () -> Unit
    ) {
        crashlytics.log("NewTagFlow: start")
        // The callback is declared before the screen is pushed, so the screen resolves this
        // callback instead of the placeholder.
        scope.declare(
            OnTagCreatedCallback {
                crashlytics.log("NewTagFlow: start: onTagCreatedCallback")
                onTagCreated()
            },
            qualifier = null,
            secondaryTypes = listOf()
        )
        navigator.push(scope.get<CreateNewTagScreen>())
    }

    companion object {
        val module = scope
    }
}
