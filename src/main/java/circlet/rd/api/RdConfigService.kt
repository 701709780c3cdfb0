/*
 * Declares the server calls for IDE and instance configuration, each a suspend call that returns
 * the server's answer. Version listings come back as Batches requested with BatchInfo, so they can
 * be paged the way the client's flux lists are. The preferred version has two parallel sets of
 * calls, one using PreferredIdeVersion and one using SelectedIdeVersion, and each set has a get, a
 * set and a latest-build call.
 */
package circlet.rd.api

import circlet.platform.api.Api
import circlet.rd.api.ide.versions.IdeVersionDetails
import circlet.rd.api.ide.versions.IdeVersionQuality
import circlet.rd.api.ide.versions.PreferredIdeVersion
import circlet.rd.api.ide.versions.SelectedIdeVersion
import circlet.rd.api.ide.versions.VerifiedPreferredIdeVersion
import circlet.rd.api.ide.versions.VerifiedSelectedIdeVersion
import runtime.batch.Batch
import runtime.batch.BatchInfo

/**
 * What workspaces can be made of: IDE types and their versions, instance types, and the IDE
 * version preferred for each IDE type.
 */
interface RdConfigService : Api {
    suspend fun availableVersionQualities(ideTypeId: String): List<IdeVersionQuality>

    /**
     * Here versionFilter may be null; getIdeVersions requires it and adds a quality filter.
     */
    suspend fun fetchIdeVersions(
        batchInfo: BatchInfo,
        versionFilter: String?,
        ideTypeId: String?,
        onlyLastOfVersionAndQuality: Boolean?,
        sortOrder: IdeVersionSortOrder?
    ): Batch<IdeVersionDetails>

    /**
     * The newest build that [preferredVersion] allows, or null when there is none.
     */
    suspend fun findLatestBuild(ideTypeId: String, preferredVersion: PreferredIdeVersion): IdeVersionDetails?

    suspend fun getIdeTypes(): List<IdeType>

    suspend fun getIdeVersions(
        batchInfo: BatchInfo,
        versionFilter: String,
        ideTypeId: String?,
        quality: String?,
        onlyLastOfVersionAndQuality: Boolean?,
        sortOrder: IdeVersionSortOrder?
    ): Batch<IdeVersionDetails>

    suspend fun getInstanceTypes(): List<RdInstanceType>

    suspend fun getPreferredIdeVersion(ideTypeId: String): VerifiedPreferredIdeVersion

    suspend fun getPreferredVersion(ideTypeId: String): VerifiedSelectedIdeVersion

    suspend fun latestBuild(ideTypeId: String, selectedVersion: SelectedIdeVersion): IdeVersionDetails?

    suspend fun setPreferredIdeVersion(ideTypeId: String, preferredVersion: PreferredIdeVersion)

    /**
     * Counterpart of getPreferredVersion, taking a SelectedIdeVersion.
     */
    suspend fun setPreferredVersion(ideTypeId: String, selectedVersion: SelectedIdeVersion)
}
