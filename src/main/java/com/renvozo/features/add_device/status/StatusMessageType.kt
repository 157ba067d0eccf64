/*
 * Kinds of status update; COMPLETED and ERROR reveal the continue button.
 */
package com.renvozo.features.add_device.status

enum class StatusMessageType { PENDING, WARNING, ERROR, COMPLETED }
