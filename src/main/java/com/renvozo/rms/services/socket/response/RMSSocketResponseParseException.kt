/*
 * Signals an unparseable socket response, always with one fixed message.
 */
package com.renvozo.rms.services.socket.response

class RMSSocketResponseParseException : Exception("Unable to parse RMSSocketResponse!")
