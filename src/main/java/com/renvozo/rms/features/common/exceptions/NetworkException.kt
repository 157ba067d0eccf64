/*
 * An exception that always carries the same fixed connection message.
 */
package com.renvozo.rms.features.common.exceptions

class NetworkException : Exception("Check your internet connection!")
