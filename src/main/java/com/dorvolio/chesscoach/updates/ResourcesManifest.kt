/*
 * Moshi model of the manifest JSON that maps each resource name under the resources key to a
 * version number.
 */
package com.dorvolio.chesscoach.updates

import com.squareup.moshi.Json

data class ResourcesManifest(@Json(name = "resources") val resources: Map<String, Long>)
