/*
 * Pairs a tab kind with a factory that builds that tab's screen.
 */
package com.renvozo.features.users

import com.renvozo.feature.Screen

class UsersTab(
	val type: Type,
	val factory: () -> Screen
) {
	enum class Type {
		USER_LIST,
		INVITATIONS
	}
}
