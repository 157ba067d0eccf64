/*
 * Declares EditCompanyName as an EditField that adds no members of its own.
 */
package com.renvozo.rms.composition.features.company.usecase

import com.renvozo.features.editfield.EditField

interface EditCompanyName : EditField
