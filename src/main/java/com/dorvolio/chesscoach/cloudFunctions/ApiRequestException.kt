/*
 * Exception that carries only an ApiRequestErrorType, with no message or cause.
 */
package com.dorvolio.chesscoach.cloudFunctions

class ApiRequestException(
    val errorType: ApiRequestErrorType
) : Exception()
