/*
 * Three socket response states; ordinals run ERROR 0, COMPLETED 1, PENDING 2.
 */
package com.renvozo.rms.services.socket.response

enum class RMSSocketResponseStatus {
  ERROR, COMPLETED, PENDING
}
