/*
 * Opens a tagged-devices screen inside its own Koin scope, pushes it onto the navigator, and tears
 * everything down when the user goes back. The tag and the screen are declared into the scope, and
 * the screen resolves its collaborators from that same scope. Going back pops the screen and
 * closes the scope exactly once.
 */
package com.renvozo.rms.composition.navigation.flow.device.list

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.tags.TagModel
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.device.list.TaggedDevicesScreen
import org.koin.core.Koin
import org.koin.core.component.KoinScopeComponent
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class TaggedDevicesFlow internal constructor(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : KoinScopeComponent {

    /**
     * Created lazily with a fixed scope id, so every lookup through this flow reuses one scope
     * until it is closed.
     */
    override val scope: Scope by lazy {
        getKoin().getOrCreateScope(Scopes.TAGGED_DEVICES.name, named<TaggedDevicesFlow>())
    }

    fun start(
        tag: TagModel,
    ) {

        crashlytics.log("TaggedDevicesFlow: start")

        // Guards onBack so that repeated back events pop and close only on the first call.
        var flag = false

        // Must come before the screen is built, because tag = scope.get() and the scoped view
        // model definition both resolve this TagModel.
        scope.declare(tag)

        val screen = TaggedDevicesScreen(
            scope = scope,
            tag = scope.get(),
            factory = scope.get(),
            onBack = {
                if (!flag) {
                    flag = true
                    crashlytics.log("TaggedDevicesFlow: onBack")
                    navigator.pop()
                    // Closed after popping, which releases the scoped tag, screen and view model.
                    scope.close()
                }
            },
        )

        scope.declare(screen)
        navigator.push(screen)
    }

    @Deprecated("not used internaly anymore")
    override fun closeScope() {
        super.closeScope()
    }

    override fun getKoin(): Koin {
        return super.getKoin()
    }

    companion object {
        val module: Module = com.renvozo.rms.composition.navigation.flow.device.list.scope
    }
}
