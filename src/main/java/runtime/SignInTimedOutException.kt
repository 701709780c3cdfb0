package runtime

/**
 * Signing in took too long; unlike [SignInException], trying again later may succeed.
 */
class SignInTimedOutException(message: String) : Exception(message)
