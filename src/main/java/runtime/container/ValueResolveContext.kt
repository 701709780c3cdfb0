package runtime.container

/**
 * The resolution a request is made in, e.g. the component whose dependency is being resolved.
 */
interface ValueResolveContext
