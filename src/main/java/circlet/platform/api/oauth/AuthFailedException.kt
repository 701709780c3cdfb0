package circlet.platform.api.oauth

/**
 * The server turned the token down; [code] is the server's reason.
 */
class AuthFailedException(val code: String?, message: String?) : Exception(message)
