/*
 * Copies a field, reads a field's value straight from a StateFlow, and reports whether a field has
 * an error, including a form Java can call.
 */
@file:JvmName("ConfigurableTaskKt")

package com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task

import kotlinx.coroutines.flow.StateFlow

fun <T> ConfigurableTaskField<T>.deepCopy(): ConfigurableTaskField<T> = ConfigurableTaskField(value, error)

val <T> StateFlow<ConfigurableTaskField<T>>.currentValue: T get() = value.value

val <T> ConfigurableTaskField<T>.hasError: Boolean get() = error != null

@JvmName("hasErrorOf")
fun <T> getHasError(field: ConfigurableTaskField<T>): Boolean = field.hasError
