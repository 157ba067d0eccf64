package com.renvozo.rms.composition.extensions

import com.renvozo.viewmodel.ViewModel
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

/**
 * Registers a factory definition for a shared viewModel in the root scope.
 * @return KoinDefinition<T> instance where T is shared viewModel which can be used by all related scopes
 */
internal inline fun <reified T : ViewModel> Module.sharedViewModel(
    qualifier: Qualifier? = null,
    noinline definition: Definition<T>,
) =
    factory(qualifier, definition)

/**
 * Registers a factory definition for a shared viewModel in this scope.
 * @return KoinDefinition<T> instance where T is shared viewModel
 */
internal inline fun <reified T : ViewModel> ScopeDSL.sharedViewModel(
    qualifier: Qualifier? = null,
    noinline definition: Definition<T>,
) = factory(qualifier, definition)
