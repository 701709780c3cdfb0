package circlet.common

/**
 * Where a search is started from.
 */
interface GotoContext
