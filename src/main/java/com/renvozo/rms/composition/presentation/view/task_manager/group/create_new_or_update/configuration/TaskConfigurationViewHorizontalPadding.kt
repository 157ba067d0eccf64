/*
 * Wraps one Dp in its own type, distinct from plain Dp arguments.
 */
package com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update.configuration

import androidx.compose.ui.unit.Dp

class TaskConfigurationViewHorizontalPadding(val value: Dp)
