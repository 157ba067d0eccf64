/*
 * Names an EditField type for editing file descriptions, adding no members.
 */
package com.renvozo.rms.composition.features.file.usecase

import com.renvozo.features.editfield.EditField

interface EditFileDescription : EditField
