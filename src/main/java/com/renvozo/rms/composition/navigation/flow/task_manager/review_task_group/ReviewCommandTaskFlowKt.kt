/*
 * Registers a factory under the ReviewCommandTaskFlow scope that builds a new
 * ReviewCommandTaskViewModel from three Koin-resolved dependencies on each request.
 */
@file:JvmName("ReviewCommandTaskFlowKt")

package com.renvozo.rms.composition.navigation.flow.task_manager.review_task_group

import com.renvozo.features.task_manager.review_task_group.ReviewCommandTaskViewModel
import org.koin.dsl.module

internal val reviewCommandTaskFlowModule = module {
    scope<ReviewCommandTaskFlow> {
        factory { ReviewCommandTaskViewModel(get(), get(), get()) }
    }
}
