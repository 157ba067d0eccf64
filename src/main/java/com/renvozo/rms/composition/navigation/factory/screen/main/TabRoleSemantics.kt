/*
 * A single shared semantics block that gives the receiving node the Tab role for accessibility. It
 * has the shape a semantics modifier expects.
 */
package com.renvozo.rms.composition.navigation.factory.screen.main

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role

internal object TabRoleSemantics : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        (
            (
                (
                    receiver
                    )
                )
            )
            .role = Role.Tab
    }
}
