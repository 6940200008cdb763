/*
 * Lists the kinds of page an AuthenticationPage can carry.
 */
package com.dorvolio.chesscoach

enum class AuthenticationPageType {
    SIGN_UP,
    LOG_IN,

    EMAIL_PASSWORD_SIGN_UP,
    EMAIL_PASSWORD_LOG_IN,

    RESET_PASSWORD,
    CHANGE_PASSWORD,

    VERIFY_EMAIL,

    DELETE_ACCOUNT
}
