package circlet.client.api

/**
 * A second sealed interface the test service takes. This client names none of its classes.
 */
sealed interface SealedInterface2
