package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The header of a draft: where it lives, its body and where it is published. [publicationDetails]
 * is the older field, [publicationDetails2] the newer one.
 */
@ApiSerializable
data class DraftHeaderInfo(
    val containerInfo: DocumentContainerInfo?,
    val bodyInfo: DocumentBodyInfo?,
    val publicationDetails: PublicationDetails?,
    val publicationDetails2: PublicationDetails?
)
