/*
 * Message-only exception that handleExceptions catches, prints and wraps as RMSResult.Exception.
 */
package com.renvozo.rms.services.common.exception

class DecodeFromStringException(message: String) : Exception(message)
