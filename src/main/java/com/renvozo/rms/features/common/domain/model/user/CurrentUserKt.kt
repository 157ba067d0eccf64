/*
 * Derives a superadmin flag from a user's permission list, which callers from Java reach through
 * the class CurrentUserKt.
 */
@file:JvmName("CurrentUserKt")

package com.renvozo.rms.features.common.domain.model.user

fun CurrentUser.isSuperAdmin(): Boolean =
    permissions.contains(Permission.SUPER_ADMIN)
