/*
 * Cloud result that holds the raw response bytes, returned by the speech-related requests.
 */
package com.dorvolio.chesscoach.cloudFunctions

class CloudApiResultBinaryData(
    val data: ByteArray
) : CloudApiResult
