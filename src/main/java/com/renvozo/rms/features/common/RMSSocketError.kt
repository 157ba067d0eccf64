/*
 * Exception whose only payload is a nullable message, also passed to the base Exception.
 */
package com.renvozo.rms.features.common

class RMSSocketError(override val message: String?) : Exception(message)
