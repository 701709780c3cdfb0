package circlet.client.api

/**
 * A sealed interface the test service takes. This client names none of its classes.
 */
sealed interface SealedInterface
