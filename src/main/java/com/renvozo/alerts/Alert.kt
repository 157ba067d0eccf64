/*
 * Holds an alert's title, optional message, centering flag and buttons, all set by a receiver
 * lambda at construction. Each button is configured the same way. send runs the click handler of
 * the button whose event matches.
 */
package com.renvozo.alerts

import kotlin.collections.emptyList

class Alert(
    configuration: Alert.() -> Unit
) {

    interface Coordinator {
        fun show(alert: Alert)
        /**
         * Has an empty default body, so implementers only need to override show.
         */
        fun dismiss() {}
    }

    var title: String = ""
    var message: String? = null
    var centerMessage: Boolean = true
    var buttons: List<Button> = emptyList()

    data class Button(
        private val configuration: Button.() -> Unit
    ) {

        enum class Event {
            CANCEL,
            DEFAULT,
            DESTRUCTIVE
        }

        var title: String = ""
        var event: Event = Event.DEFAULT
        var onClick: (() -> Unit)? = null

        init {
            // Runs after the property defaults above, so the lambda overrides them rather than
            // being overwritten.
            configuration()
        }

        companion object {
            fun Cancel(
                title: String = "Cancel",
                onClick: (() -> Unit)? = null
            ): Button {
                return Button {
                    this.title = title
                    this.event = Event.CANCEL
                    this.onClick = onClick
                }
            }
        }

    }

    /**
     * Placed after the property declarations so their defaults exist before configuration assigns
     * to them.
     */
    init {
        configuration()
    }

    fun send(event: Button.Event) {
        // Throws NoSuchElementException when no button has this event. When several match, only
        // the first in list order fires, and a null onClick does nothing.
        buttons.first { it.event == event }.onClick?.invoke()
    }

}
