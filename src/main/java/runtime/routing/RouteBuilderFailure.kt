/*
 * Declares a Throwable subclass with no message or cause.
 */
package runtime.routing

class RouteBuilderFailure : Throwable()
