/*
 * Collects the variables of one command task through a lambda receiver; TasksBuilder.command reads
 * the finished set through variables.
 */
package com.renvozo.rms.services.device.taskGroup.builder.create_or_update_device_task_group

import com.renvozo.rms.services.device.taskGroup.builder.create_or_update_device_task_group.value.CommandVariable

class CommandVariablesBuilder {
    
    private val _variables = mutableSetOf<CommandVariable>()
    internal val variables: Set<CommandVariable> get() = _variables
    
    fun add(
        key: String,
        value: String,
        additionalValues: List<String>,
        description: String? = null
    ) = apply {
        // Because _variables is a set, a variable equal to one already held is not added again,
        // and toSet drops repeated additional values.
        _variables.add(
            CommandVariable(
                key,
                value,
                additionalValues.toSet(),
                description
            )
        )
    }
}
