/*
 * Registers the create-new-tag flow in Koin and starts it. A scope tied to NewTagFlow holds the
 * delegate, the screen, the tag-creation use case and the view model. start first declares the
 * caller's completion callback in that scope and only then resolves and pushes the screen. The
 * callback entry in the module is a placeholder that throws if resolved. So the screen and view
 * model must not be resolved before start has declared the real callback.
 */
package com.renvozo.rms.composition.navigation.flow.tag.create_new

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.newtag.NewTagDelegate
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.tag.create_new.CreateNewTagScreen
import org.koin.core.component.KoinScopeComponent
import org.koin.dsl.module
import com.renvozo.alerts.pop_up.DefaultPopUpController
import com.renvozo.features.newtag.CreateTag
import com.renvozo.features.newtag.NewTagViewModel
import com.renvozo.rms.composition.features.tag.usecase.DefaultCreateTag
import org.koin.androidx.viewmodel.dsl.viewModel

private val scope = module {
    scope<NewTagFlow> {
        scoped<NewTagDelegate> {
            DefaultNewTagDelegate(
                scope = this,
                navigator = get(),
                crashlytics = get()
            )
        }
        // Throws if nothing has replaced it, so resolving the screen outside start fails loudly
        // instead of running without a callback.
        scoped<OnTagCreatedCallback> {
            error("Provide a callback to the flow")
        }
        // The screen and view model both read the callback from OnTagCreatedCallback, which start
        // declares in the scope first.
        scoped { CreateNewTagScreen(this, get(), get<OnTagCreatedCallback>().callback) }
        scoped<CreateTag> { DefaultCreateTag(get()) }
        // Gets the callback from the scope when the view model is created, along with a new
        // DefaultPopUpController.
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
        // Declares the callback with no qualifier and no extra types, so it is found only as
        // OnTagCreatedCallback and takes the place of the throwing placeholder.
        scope.declare(
            OnTagCreatedCallback {
                crashlytics.log("NewTagFlow: start: onTagCreatedCallback")
                onTagCreated()
            },
            qualifier = null,
            secondaryTypes = listOf()
        )
        // Must come after declare, because building the screen reads the callback.
        navigator.push(scope.get<CreateNewTagScreen>())
    }

    companion object {
        /**
         * Exposed for loading into Koin; without it, the scope and its definitions cannot be
         * resolved.
         */
        val module = scope
    }
}
