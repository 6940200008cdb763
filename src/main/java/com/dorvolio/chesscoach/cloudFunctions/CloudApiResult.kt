/*
 * Sealed marker for successful cloud responses, implemented by the JSON and binary results.
 */
package com.dorvolio.chesscoach.cloudFunctions

sealed interface CloudApiResult
