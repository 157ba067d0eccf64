/*
 * Marks tag-description editing as an EditField, adding no members.
 */
package com.renvozo.rms.composition.features.tag.usecase

import com.renvozo.features.editfield.EditField

interface EditTagDescription : EditField
