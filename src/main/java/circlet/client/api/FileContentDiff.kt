package circlet.client.api

/**
 * A diff of the contents of a file, in one of its presentations.
 */
interface FileContentDiff
