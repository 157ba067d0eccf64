/*
 * Wraps a no-argument callback so that it can be passed as its own type.
 */
package com.renvozo.rms.composition.navigation.flow.device.upload_backup

internal class OnBackupUploaded(val callback: () -> Unit)
