/*
 * Checks a remote manifest for a newer coach engine script bundle and stores it locally. The
 * manifest is fetched first, then its entries whose names start with "bundle.js" are compared with
 * the repository's latest saved version. A newer version is checked against the block list, and
 * only then downloaded and saved. Any failure is logged and swallowed, so the caller never sees an
 * exception.
 */
package com.dorvolio.chesscoach.updates

import timber.log.Timber

class UpdateManager(
    private val scriptsRepo: CoachEngineScriptsRepository,
    private val manifestService: CoachEngineManifestService,
    private val blockList: ScriptsVersionsBlockList,
    private val fileFetcher: FileFetcher
) {

    suspend fun fetchLatestCoachEngine() {
        Timber.d("Checking for coach engine updates")
        try {
            val manifest = manifestService.getManifest()
            Timber.d("Fetched latest chess coach resources manifest: $manifest")
            val latestKnownVersion = scriptsRepo.getLatestVersion()
            // Takes the first newer entry in the map's iteration order, which need not be the
            // highest version.
            manifest.resources
                .filter { (fileName, _) -> fileName.startsWith("bundle.js") }
                .entries.firstOrNull { (_, version) -> version > latestKnownVersion }
                ?.let { (fileName, newVersion) ->
                    if (blockList.isVersionBlocked(newVersion)) {
                        Timber.w("The latest update (version $newVersion) was marked as blocked, skipping the update")
                        // This returns from fetchLatestCoachEngine itself, so a blocked version is
                        // neither fetched nor saved.
                        return
                    }
                    Timber.i("Detected update: $latestKnownVersion => $newVersion. Fetching $fileName")
                    val content = fileFetcher.fetch(fileName)
                    scriptsRepo.save(newVersion, content)
                    Timber.i("Update successfully saved in scripts repository, will use it on next app start")
                }
        } catch (throwable: Throwable) {
            Timber.e(throwable, "Coach engine update failed")
        }
    }
}
