/*
 * Models a variable under review as either one free-text value or a choice among options. Each
 * kind reports its current value as a string and builds a new instance with the same uuid.
 */
package com.renvozo.features.task_manager.review_task_group.reviewable_task

import com.renvozo.utils.generateUUID

sealed class ReviewableVariable(
    open val uuid: String,
    open val name: String,
    open val description: String?,
    open val error: String?
) {
    abstract fun deepCopy(): ReviewableVariable
    abstract fun extractValue(): String

    data class SingleValue(
        override val uuid: String = generateUUID(),
        override val name: String,
        override val description: String?,
        private val initialValue: String,
        val currentValue: String = initialValue,
        override val error: String? = null,
    ): ReviewableVariable(uuid, name, description, error) {
        /**
         * The initial value is kept privately while currentValue defaults to it, so an unedited
         * variable extracts its initial text.
         */
        override fun extractValue() = currentValue

        override fun deepCopy() = SingleValue(uuid, name, description, initialValue, currentValue, error)
    }

    data class MultiValue(
        override val uuid: String = generateUUID(),
        override val name: String,
        override val description: String?,
        override val error: String? = null,
        val options: List<Option>,
        val additionalValues: List<String>
    ): ReviewableVariable(uuid, name, description, error) {
        /**
         * The first selected option in list order wins, so with two selected only the earlier
         * counts; with none selected this yields an empty string.
         */
        override fun extractValue(): String = options.find { it.selected }?.value ?: ""

        override fun deepCopy(): ReviewableVariable {
            // Each option becomes a new Option with the same uuid, value and selection.
            val optionsDeepCopy = options.map { option ->
                option.copy()
            }

            return MultiValue(uuid, name, description, error, optionsDeepCopy, additionalValues)
        }
    }

    data class Option(
        val uuid: String = generateUUID(),
        val value: String,
        val selected: Boolean = false
    )
}
