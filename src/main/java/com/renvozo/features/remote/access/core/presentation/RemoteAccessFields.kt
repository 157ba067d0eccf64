/*
 * Builds InputField instances for the remote access form: device, name, IP, port and protocol.
 * Each call creates a new field and nothing is cached in this object. Help text goes to the
 * caller's onExplain callback. Validators report a problem through onInvalid and return whether
 * the value passes. The IP and port fields reject empty input, while the name and protocol
 * validators accept any value.
 */
package com.renvozo.features.remote.access.core.presentation

import com.renvozo.rms.features.common.text_field.InputField
import com.renvozo.rms.features.common.text_field.InputValidator

object RemoteAccessFields {

    /**
     * The device field is filled through onClick rather than by typing, and it is marked as
     * required.
     */
    fun device(
        initialValue: String = "",
        enabled: Boolean = true,
        onExplain: ((title: String) -> Unit)? = null,
        onClick: () -> Unit
    ) = InputField(
        value = initialValue,
        enabled = enabled,
        placeholder = "Search Devices",
        onExplain = onExplain?.let {
            {
                // If onExplain is null, the field gets no explain action. Otherwise onExplain is
                // wrapped in a lambda with no arguments that passes this fixed help text.
                it("Select a platform device that will be used to remotely connect to the destination device. Destination device has to be reachable by selected platform device using IP address provided above. \n\nIf multiple devices are selected, multiple rules will be created with identical IP addresses but different devices.")
            }
        },
        onClick = onClick,
        required = true
    )


    /**
     * The name field starts empty, and its placeholder is null unless the caller gives one.
     */
    fun name(
        onExplain: (String) -> Unit,
        placeholder : String? = null
    ) = InputField(
        "",
        null,
        placeholder = placeholder,
        onExplain = { onExplain("Name of the remote access instance. Only matters for management purposes.") },
        validator = object : InputValidator {
            override fun valid(
                value: String,
                onInvalid: (error: String) -> Unit
            ): Boolean {
                // Every value passes, including an empty one, and onInvalid is never called.
                return true
            }
        }
    )

    fun ip(
        enabled: Boolean = true,
        onExplain : (String) -> Unit
    ) = InputField(
        "",
        null,
        enabled = enabled,
        onExplain = {
            onExplain("The IP address of the destination device that is provided by the platform device.")
        },
        validator = object : InputValidator {
            override fun valid(
                value: String,
                onInvalid: (error: String) -> Unit
            ): Boolean {
                // The checks run in order, so an empty value gets the "required" message instead
                // of the format message, and only one message is reported.
                return when {
                    value.isEmpty() -> {
                        onInvalid("IP is required.")
                        false
                    }
                    // Four dot-separated groups of one to three digits
                    !"^(?:[0-9]{1,3}\\.){3}[0-9]{1,3}$".toRegex().matches(value) -> {
                        onInvalid("Please match the requested format.")
                        false
                    }
                    else -> true
                }
            }
        },
        required = true
    )

    /**
     * The port field is required and uses a numeric keyboard limited to five characters.
     */
    fun port(onExplain : (String) -> Unit) = InputField(
        "",
        null,
        onExplain = {
            onExplain("The port that will be used to remotely connect to the destination device.")
        },
        validator = object : InputValidator {
            override fun valid(value: String, onInvalid: (error: String) -> Unit): Boolean {
                return when {
                    value.isEmpty() -> {
                        onInvalid("Port is required.")
                        false
                    }
                    // toIntOrNull gives null for text that is not a whole number, so "80" passes
                    // and "8o" fails with this message.
                    value.toIntOrNull() == null -> {
                        onInvalid("Port must be a number.")
                        false
                    }
                    else -> true
                }
            }
        },
        keyboardType = InputField.KeyboardType.Number(maxLength = 5),
        required = true
    )


    /**
     * The protocol field is pre-filled with the given value, and its help text lists each protocol
     * with its default port.
     */
    fun protocol(
        value: String,
        onExplain : (String) -> Unit
    ) = InputField(
        value,
        null,
        onExplain = {
            onExplain("The protocol that will be used to remotely connect to the destination device. Selected protocol must be supported by the destination device.\n\nSSH – Secure Shell Protocol, intended for connecting to the device’s CLI (command-line interface). Default port is 22.\n\nTELNET – Teletype Network Protocol, intended for connecting to the device’s CLI (command-line interface). Default port is 23.\n\nHTTP – Hypertext Transfer Protocol, intended for connecting to the device’s web interface. Default port is 80.\n\nHTTPS – Hypertext Transfer Protocol Secure, intended for securely connecting to the device’s web interface. Default port is 443.\n\nRDP – Remote Desktop Protocol, intended for connecting to the computer's graphical interface. Default port is 3389.\n\nVNC – Virtual Network Computing Protocol, intended for connecting to the computer's graphical interface. Default port is 5900.\n\nSFTP – Secure File Transfer Protocol, intended for connecting to the device's file server. Default port is 22.")
        },
        validator = object : InputValidator {
            override fun valid(
                value: String,
                onInvalid: (error: String) -> Unit
            ): Boolean {
                // Any text passes, and nothing here checks it against the listed protocols.
                return true
            }
        }
    )

}
