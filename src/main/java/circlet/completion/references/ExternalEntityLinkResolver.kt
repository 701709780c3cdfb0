package circlet.completion.references

import circlet.platform.client.KCircletClient
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed

/**
 * Resolves links to entities of other applications.
 */
class ExternalEntityLinkResolver(override val lifetime: Lifetime, val client: KCircletClient) : Lifetimed
