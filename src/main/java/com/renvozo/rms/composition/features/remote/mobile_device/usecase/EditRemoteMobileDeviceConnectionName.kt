/*
 * Makes the connection-name edit an EditField without adding members.
 */
package com.renvozo.rms.composition.features.remote.mobile_device.usecase

import com.renvozo.features.editfield.EditField

interface EditRemoteMobileDeviceConnectionName : EditField
