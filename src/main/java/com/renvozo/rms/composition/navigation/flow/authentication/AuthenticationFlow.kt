/*
 * Declares the Koin scope bound to AuthenticationFlow and the flow that shows the authentication
 * screen. Scoped entries give one shared instance per open scope. The same Session therefore backs
 * the bearer token and the current-user fetch. AuthenticationViewModel is a factory, but its
 * scoped dependencies are shared. The module, exposed through the companion, must be loaded before
 * start(), because start() resolves the screen from it.
 */
package com.renvozo.rms.composition.navigation.flow.authentication

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.authentication.AuthenticationDelegate
import com.renvozo.features.authentication.AuthenticationViewModel
import com.renvozo.features.authentication.Session
import com.renvozo.features.authentication.usecase.FetchCurrentUserAfterAuthentication
import com.renvozo.features.authentication.usecase.SaveAuthSession
import com.renvozo.http.models.Token
import com.renvozo.http.models.TokenType
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.di.qualifiers.RMSHttpClientQualifier
import com.renvozo.rms.composition.features.authentication.AuthenticationScreenInfoModel
import com.renvozo.rms.composition.features.authentication.CarouselInfoModel
import com.renvozo.rms.composition.features.authentication.ContinueButtonInfoModel
import com.renvozo.rms.composition.features.authentication.InMemorySession
import com.renvozo.rms.composition.features.authentication.PrivacyPolicyInfoModel
import com.renvozo.rms.composition.features.authentication.usecase.DefaultFetchCurrentUserAfterAuthentication
import com.renvozo.rms.composition.features.authentication.usecase.DefaultSaveAuthSession
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.authentication.AuthenticationScreen
import com.renvozo.rms.composition.navigation.screens.authentication.AuthenticationScreenFactory
import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.http.interceptor.addAuthorizationHandler
import org.koin.core.component.KoinScopeComponent
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Top-level private value; inside AuthenticationFlow the name scope refers to the member property,
 * while the companion object sees this module.
 */
private val scope = module {
    scope<AuthenticationFlow> {
        // Scoped, so every lookup in the same open scope returns one screen instance, built with a
        // single view model.
        scoped<AuthenticationScreen> {
            AuthenticationScreen(
                get<AuthenticationScreenInfoModel>(),
                get<AuthenticationScreenFactory>(),
                get<AuthenticationViewModel>()
            )
        }

        // The session is held only in memory and is dropped together with this scope instance.
        scoped<Session> { InMemorySession() }

        scoped<SaveAuthSession> { DefaultSaveAuthSession(get()) }

        scoped<FetchCurrentUserAfterAuthentication> {
            val session = get<Session>()

            // The handler lambda reads the session each time it is invoked, not when the client is
            // built. A token stored in the session later is therefore still picked up.
            val client = get<RMSHttpClient>(named(RMSHttpClientQualifier.RAW)).addAuthorizationHandler {
                // Bearer token from the current session; empty while not yet authorized
                Token(TokenType.BEARER, session.getAuthorizationState()?.accessToken ?: "")
            }

            DefaultFetchCurrentUserAfterAuthentication(client, session)
        }

        // Fixed screen content: four carousel pages, the continue button label and the privacy
        // policy link.
        scoped<AuthenticationScreenInfoModel> {
            AuthenticationScreenInfoModel(
                carouselInfoModels = listOf(
                    CarouselInfoModel(
                        title = "SECURE",
                        description = "Protect your data with\nencrypted communication"
                    ),
                    CarouselInfoModel(
                        title = "CUSTOMIZABLE",
                        description = "Adapt the interface and\nfunctionality to your needs"
                    ),
                    CarouselInfoModel(
                        title = "EFFICIENT",
                        description = "Optimize time and\nresources with remote access"
                    ),
                    CarouselInfoModel(
                        title = "NO PUBLIC IP",
                        description = "Access your devices\nanywhere, without public IP"
                    )
                ),
                continueButtonInfoModel = ContinueButtonInfoModel(title = "Continue to RMS"),
                privacyPolicyInfoModel = PrivacyPolicyInfoModel(
                    appName = "Example RMS",
                    url = "https://portal.example/account/privacy-policy"
                )
            )
        }

        scoped<AuthenticationDelegate> {
            // this is the Koin Scope receiver of the definition block, passed to the delegate
            // together with two resolved dependencies.
            DefaultAuthenticationDelegate(this, get(), get())
        }

        // Factory, so each resolution builds a new view model.
        factory<AuthenticationViewModel> {
            AuthenticationViewModel(
                alert = get(),
                saveAuthSession = get(),
                fetchCurrentUserAfterAuthentication = get(),
                delegate = get(),
                config = get()
            )
        }
    }
}

class AuthenticationFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : KoinScopeComponent {

    // Reuses the authentication scope if it is already open, otherwise creates it
    override val scope: Scope by lazy {
        val koin = getKoin()
        // The scope id is the enum constant's name, so each lookup with that id returns this same
        // scope while it stays open.
        val scopeId = Scopes.AUTHENTICATION.name
        // Reuse comes first; TypeQualifier ties a new scope to the scope<AuthenticationFlow>
        // definitions in the module above.
        koin.getScopeOrNull(scopeId)
            ?: koin.createScope(scopeId, TypeQualifier(AuthenticationFlow::class))
    }

    fun start() {
        crashlytics.log("AuthenticationFlow: start")
        // Reading scope here triggers the lazy lookup on the first call to start().
        val screen: AuthenticationScreen = scope.get()
        navigator.set(screen)
    }

    companion object {
        /**
         * Refers to the top-level module value, because the companion has no scope property of its
         * own.
         */
        val module: Module = scope
    }
}
