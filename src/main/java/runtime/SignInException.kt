package runtime

/**
 * Signing in failed; the user has to sign in again.
 */
class SignInException(message: String) : Exception(message)
