/*
 * Thrown when registrations contradict themselves, e.g. an ambiguous request or a dependency
 * cycle.
 */
package runtime.container

class ContainerConsistencyException(message: String) : RuntimeException(message)
