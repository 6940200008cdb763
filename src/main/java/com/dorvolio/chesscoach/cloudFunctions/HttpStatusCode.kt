/*
 * Named HTTP status codes with their numeric values; for example, UPGRADE_REQUIRED is 426.
 */
package com.dorvolio.chesscoach.cloudFunctions

enum class HttpStatusCode(val code: Int) {
    OK(200),
    BAD_REQUEST(400),
    UNAUTHORIZED(401),
    UPGRADE_REQUIRED(426),
    INTERNAL_SERVER_ERROR(500)
}
