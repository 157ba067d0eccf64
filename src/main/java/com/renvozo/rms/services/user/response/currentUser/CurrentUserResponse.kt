package com.renvozo.rms.services.user.response.currentUser

import com.renvozo.rms.services.common.model.MfaType
import com.renvozo.rms.services.common.model.Scope
import com.renvozo.rms.services.common.utils.IntToBoolean
import com.renvozo.rms.services.role.value.Permission
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents the response structure for fetching the current user's information.
 *
 * This response includes details about the authenticated user, their role, permissions, and more.
 *
 * @property success A boolean indicating whether the request was successful.
 * @property id The unique identifier (ID) of the user.
 * @property firstName The current user's first name.
 * @property lastName The current user's last name.
 * @property avatarPath The path to the current user's avatar image (if available).
 * @property email The user's email address.
 * @property mfaType The type of multi-factor authentication (MFA) enabled for the user.
 * @property termsConditions A boolean indicating whether the user has accepted the terms and conditions.
 * @property emailVerified A boolean indicating whether the user's email has been verified.
 * @property company The company associated with the user.
 * @property role The role information for the authenticated user.
 * @property token The token information for the authenticated user.
 * @property scope A list of [Scope] values defining the user's access privileges within the system.
 * @property permissions A list of [Permission] values granted to the user.
 */
@Serializable
data class CurrentUserResponse(
    val success: Boolean? = null,
    val id: Int? = null,
    @SerialName("first_name") val firstName: String? = null,
    @SerialName("last_name") val lastName: String? = null,
    @SerialName("avatar_path") val avatarPath: String? = null,
    val email: String? = null,
    @SerialName("mfa_type") val mfaType: MfaType = MfaType.UNKNOWN,
    @SerialName("terms_conditions") val termsConditions: IntToBoolean? = null,
    @SerialName("email_verified") val emailVerified: IntToBoolean? = null,
    val company: UserCompanyResponse? = null,
    val role: UserRoleResponse? = null,
    val token: UserTokenResponse? = null,
    @Serializable(with = ScopeListSerializer::class) val scope: List<Scope>? = null,
    @Serializable(with = PermissionsSerializer::class) val permissions: List<Permission>? = null,
)
