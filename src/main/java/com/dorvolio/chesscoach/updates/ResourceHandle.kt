/*
 * Names where script bytes live: either a file path on disk or a bundled Android raw resource ID.
 */
package com.dorvolio.chesscoach.updates

import androidx.annotation.RawRes

sealed class ResourceHandle {
    data class FileResource(val path: String) : ResourceHandle()
    data class AndroidRawResource(@RawRes val rawResourceId: Int) :
        ResourceHandle()
}
