/*
 * Names four auto-scan steps, from device selection through to submit.
 */
package com.renvozo.features.remote.access.create_or_update.auto_scan

enum class AutoScanStep {
    SELECT_DEVICE, SELECT_IP, SELECT_PORT, SUBMIT
}
