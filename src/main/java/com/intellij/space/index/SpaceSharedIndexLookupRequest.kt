/*
 * Describes a shared-index lookup against one server. The server URL is both the base URL and the
 * key of the auth params, and the index URLs are kept sorted. Value equality lets two requests for
 * the same server and URL set compare equal.
 */
package com.intellij.space.index

import com.intellij.indexing.shared.download.SharedIndexAuthParams
import com.intellij.indexing.shared.download.SharedIndexLookupRequest
import com.intellij.space.messages.SpaceBundle

import java.util.Objects

class SpaceSharedIndexLookupRequest(
  private val spaceServerUrl: String,
  urls: List<String>
) : SharedIndexLookupRequest {

  /**
   * Sorting makes equals and hashCode ignore the caller's order, so [b, a] and [a, b] give equal
   * requests; duplicates are kept.
   */
  private val urls = urls.sorted()

  override val kind: String = "SPACE-SHARED-INDEX"

  override val presentableChunkName: String = SpaceBundle.message("product.name")

  override val authId: SharedIndexAuthParams = SharedIndexAuthParams("SPACE_AUTH", spaceServerUrl)

  override fun baseUrl(): String {
    return spaceServerUrl
  }

  override fun indexUrls(): List<String> {
    return urls
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as SpaceSharedIndexLookupRequest

    if (spaceServerUrl != other.spaceServerUrl) return false
    if (urls != other.urls) return false
    if (kind != other.kind) return false

    return true
  }

  override fun hashCode(): Int = Objects.hash(spaceServerUrl, urls, kind)
  override fun toString(): String {
    return "SpaceSharedIndexRequest($urls)"
  }
}
