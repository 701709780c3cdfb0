package runtime.routing

/**
 * What routing a location ends in, e.g. a [RouteDescriptor] of the page to show.
 */
interface RouteResult
