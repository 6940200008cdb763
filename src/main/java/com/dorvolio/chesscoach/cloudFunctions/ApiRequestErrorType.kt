/*
 * Categories a failed cloud API request is sorted into; ApiRequestException carries one of them.
 */
package com.dorvolio.chesscoach.cloudFunctions

enum class ApiRequestErrorType {
    UPGRADE_REQUIRED,
    CLIENT_ERROR,
    SERVER_ERROR,
    NETWORK_ERROR,
    UNKNOWN
}
