/*
 * Action names for the action query parameter; value is the exact string the server receives.
 */
package com.dorvolio.chesscoach.cloudFunctions

enum class CloudAction(val value: String) {
    DELETE_USER("delete_user"),
    GET_SPEECH("get_speech"),
    GET_TRANSLATION("get_translation"),
    GET_TRANSLATION_AND_SPEECH("get_translation_and_speech")
}
