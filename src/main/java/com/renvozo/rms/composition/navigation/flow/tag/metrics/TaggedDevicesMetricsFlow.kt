/*
 * Starts the tagged-devices metrics flow and declares its Koin definitions. start resolves the
 * screen from the flow scope, passing the tag as a parameter, and pushes it onto the navigator.
 * Inside that scope the screen, delegate and metric use case each exist once, while every view
 * model request builds a new instance. The delegate receives the scope itself and closes it on
 * back. module must be loaded into Koin before start runs.
 */
package com.renvozo.rms.composition.navigation.flow.tag.metrics

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.taggeddevicesmetrics.GetTaggedDevicesMetric
import com.renvozo.features.taggeddevicesmetrics.Tag
import com.renvozo.features.taggeddevicesmetrics.TaggedDevicesMetricsDelegate
import com.renvozo.features.taggeddevicesmetrics.TaggedDevicesMetricsViewModel
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.tag.metrics.TaggedDevicesMetricsScreen
import com.renvozo.rms.composition.features.tag.usecase.DefaultGetTaggedDevicesMetricUseCase
import com.renvozo.rms.services.device.graph.DeviceGraphService
import org.koin.core.component.KoinScopeComponent
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.dsl.module

class TaggedDevicesMetricsFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : KoinScopeComponent {

    // Reuses an already open flow scope, otherwise opens a new one
    override val scope: Scope by lazy {
        val koin = getKoin()
        // The id is fixed for this flow type, so while the scope is open every flow instance
        // shares it and its scoped objects.
        val scopeId = Scopes.TAGGED_DEVICES_METRICS.name
        koin.getScopeOrNull(scopeId)
            ?: koin.createScope(scopeId, TypeQualifier(TaggedDevicesMetricsFlow::class))
    }

    fun start(tag: Tag) {
        crashlytics.log("TaggedDevicesMetricsFlow: start (tagId = ${tag.id})")
        // The screen is scoped, so the tag takes effect only when the screen is first created in
        // this scope. A later start with another tag, while the scope is still open, gets the same
        // screen.
        val screen = scope.get<TaggedDevicesMetricsScreen> { parametersOf(tag) }
        navigator.push(screen)
    }

    companion object {
        /**
         * Exposes the private module so it can be loaded into Koin.
         */
        val module: Module = taggedDevicesMetricsModule
    }
}

private val taggedDevicesMetricsModule = module {
    scope<TaggedDevicesMetricsFlow> {
        scoped<TaggedDevicesMetricsScreen> { params ->
            TaggedDevicesMetricsScreen(
                scope = this,
                tag = params.get<Tag>(),
                factory = get()
            )
        }
        scoped<TaggedDevicesMetricsDelegate> {
            // `this` is the flow scope, which the delegate closes on back. The two get() calls
            // resolve the Navigator and Crashlytics.
            DefaultTaggedDevicesMetricsDelegate(this, get(), get())
        }
        scoped<GetTaggedDevicesMetric> {
            DefaultGetTaggedDevicesMetricUseCase(get<DeviceGraphService>())
        }
        // Unlike the scoped entries, this builds a new view model on each request. The caller must
        // pass a Tag as a parameter.
        factory<TaggedDevicesMetricsViewModel> { params ->
            TaggedDevicesMetricsViewModel(
                tag = params.get<Tag>(),
                getTaggedDevicesMetric = get(),
                delegate = get(),
            )
        }
    }
}
