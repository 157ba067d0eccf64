/*
 * Lets the host close the verification screen when the view model asks.
 */
package com.renvozo.features.verifydevice

interface VerifyDeviceDelegate {

    fun onClose()

}
