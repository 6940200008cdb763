/*
 * Chooses the coach engine script to run. It compares the highest downloaded version in the paths
 * database with the embedded raw resource, then reads the chosen one through the resource file
 * system. Saving writes the file first and records its path only afterwards, so a failed write
 * leaves no database entry. Removing the latest version blocks it, drops its entry and deletes its
 * file.
 */
package com.dorvolio.chesscoach.updates

import com.dorvolio.chesscoach.updates.ResourceHandle.FileResource
import kotlin.math.max
import okio.ByteString
import timber.log.Timber

class AndroidCoachEngineScriptsRepository(
    private val embeddedCoachEngine: CoachEngineResource<ResourceHandle.AndroidRawResource>,
    private val scriptsPathsDatabase: ScriptsPathsDatabase,
    private val blockList: ScriptsVersionsBlockList,
    private val resourceFileSystem: ResourceFileSystem,
) : CoachEngineScriptsRepository {

    override fun getLatestVersion(): Long {
        val allVersions =
            scriptsPathsDatabase.all.keys.maxOrNull() ?: 0L
        // An empty database yields the embedded version. For example, embedded 5 with downloads
        // {3, 7} gives 7.
        return max(embeddedCoachEngine.version, allVersions)
    }

    override fun getLatest(): CoachEngineScript {
        // A download wins only if its version is strictly higher than the embedded one, so on a
        // tie the embedded resource is read.
        val downloaded = scriptsPathsDatabase.all.maxByOrNull { it.key }
            ?.let { (version, path) ->
                CoachEngineResource(FileResource(path), version)
            }
            ?.takeIf { it.version > embeddedCoachEngine.version }

        val resource = downloaded ?: embeddedCoachEngine

        return CoachEngineScript(
            version = resource.version,
            code = resourceFileSystem.read(resource.resourceHandle),
        )
    }

    override fun removeLatest() {
        // Only downloaded versions can be removed, so afterwards getLatest may fall back to the
        // embedded script.
        scriptsPathsDatabase.all.maxByOrNull { (version, _) -> version }
            ?.let { (highestVersion, highestVersionPath) ->
                blockList.markAsBlocked(highestVersion)
                scriptsPathsDatabase.remove(highestVersion)
                resourceFileSystem.delete(FileResource(highestVersionPath))
            }
    }

    override fun save(version: Long, code: ByteString) {
        try {
            val (path) = resourceFileSystem.write(code)
            scriptsPathsDatabase.add(version, path)
        } catch (throwable: Throwable) {
            Timber.e(
                throwable,
                "Failed to store downloaded script, version: $version, code length: ${code.size}"
            )
        }
    }
}
