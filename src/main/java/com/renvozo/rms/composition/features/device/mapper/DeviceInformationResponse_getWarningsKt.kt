/*
 * Collects user-facing warning texts for a device response and wraps them in a DeviceWarnings, or
 * returns null when none apply. getNotices runs the checks in a fixed order: auth reason,
 * unsupported firmware, disabled service, then the TRB14 firmware check. The private predicates
 * share isCompletelyAddedToRMS, so pending or not-activated devices never get the firmware-support
 * or service notices. The severity is chosen after all messages are gathered, by re-running the
 * predicates.
 */
package com.renvozo.rms.composition.features.device.mapper

import com.renvozo.rms.features.common.domain.model.device.DeviceWarnings
import com.renvozo.rms.services.device.response.DeviceInformationResponse
import com.renvozo.rms.services.device.value.DeviceStatus

fun DeviceInformationResponse.getNotices(): DeviceWarnings? {

    val notices = mutableListOf<String>()

    if (hasAuthProblems()) {
        // Only reason codes 1 to 3 yield text; any other positive code adds no message here,
        // though hasAuthProblems still treats it as a problem.
        failedAuthReason.getAuthProblem()?.let {
            notices += it
        }
    }

    if (hasVPN()) {
        // The version wording depends on the model prefix, checked in the order RUT2, RUT8, RUT9;
        // a null or unmatched model gets the latest-version wording.
        notices += "This device's firmware version is no longer supported in RMS. " +
                "Please update this device's firmware to ${
                    when {
                        originalModel?.startsWith("RUT2")  == true -> {
                            "at least version RUT2XX_R_00.01.04.1"
                        }

                        originalModel?.startsWith("RUT8")  == true -> {
                            "at least version RUT850_R_00.01.02"
                        }

                        originalModel?.startsWith("RUT9")  == true -> {
                            "at least version RUT9XX_R_00.06.00.2"
                        }

                        else -> {
                            "the latest version"
                        }
                    }
                } to continue using RMS." +
                " If you further require to connect to RMS to update your device firmware, please contact support."
    }

    if (hasServiceDisabled()) {
        notices += "Service is disabled. This device will not connect to the system and information " +
                "will not be updated. Please check device service status at 'Device details' -> " +
                "'Manage services' action."
    }

    if (hasTRBWarning()) {
        notices += "Important security fix available, please update to the latest firmware."
    }

    // An empty list becomes null, so a device whose only issue is an unmapped auth code, e.g. 4,
    // gets no warnings object.
    if (notices.isEmpty()) {
        return null
    }

    return DeviceWarnings(
        values = notices,
        type = when {
            // Auth reasons 1 or 2, or a disabled service, give INFO on their own; reason 3, the
            // firmware-support notice or the TRB notice make the whole set ERROR.
            isNotVerified() || hasVPN() || hasTRBWarning() -> DeviceWarnings.Type.ERROR
            else -> DeviceWarnings.Type.INFO
        }
    )
}

private fun Int.getAuthProblem(): String? =
    when (this) {
        1 -> "This device cannot connect to the platform as its default " +
                "password has not been changed. This can be rectified by logging in to the device " +
                "web interface and changing the default password when prompted."

        2 -> "The platform cannot validate this device's authenticity. Please confirm whether " +
                "the device's manufacturing information was inputted correctly. If this persists, " +
                "please contact support."

        3 -> "The device password that was inputted has not passed validation. Please verify this " +
                "device. Validation will be repeated during the next connection attempt."

        else -> null
    }

private fun DeviceInformationResponse.hasServiceDisabled(): Boolean =
    isCompletelyAddedToRMS() && creditEnabled?.value == false

/**
 * True only for an online or offline device whose mqtt is 0 and whose firmware string is non-null
 * and non-empty.
 */
private fun DeviceInformationResponse.hasVPN(): Boolean =
    isCompletelyAddedToRMS() && mqtt == 0 && firmware.isNullOrEmpty().not()

private fun DeviceInformationResponse.hasAuthProblems(): Boolean =
    failedAuthReason > 0

private fun DeviceInformationResponse.isNotVerified(): Boolean =
    hasAuthProblems() && failedAuthReason == 3

private fun DeviceInformationResponse.hasTRBWarning(): Boolean {
    // A null model, or one not starting with TRB14, never gets this warning.
    if (originalModel?.startsWith("TRB14") != true) {
        return false
    }

    // The first three characters of the version are skipped before comparing.
    val firmwareVersion =
        firmware?.getFirmwareVersion()
            ?.let { it.slice(3..it.lastIndex) }
            ?.takeIf { it.isNotEmpty() }
            ?: return false

    // This is a plain character-by-character string comparison: "07.04.9" sorts below "07.05.2"
    // and warns, while "07.05.2" itself does not.
    return firmwareVersion < "07.05.2"
}

/**
 * Only ONLINE and OFFLINE count as fully added; PENDING and NOT_ACTIVATED do not.
 */
private fun DeviceInformationResponse.isCompletelyAddedToRMS() =
    status == DeviceStatus.ONLINE || status == DeviceStatus.OFFLINE
