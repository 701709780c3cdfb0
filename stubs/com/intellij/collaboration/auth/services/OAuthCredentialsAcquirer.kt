// Stand-in for the IDE platform's OAuth step that turns an authorization code into credentials.
package com.intellij.collaboration.auth.services

interface OAuthCredentialsAcquirer<T> {
    fun acquireCredentials(code: String): AcquireCredentialsResult<T>

    sealed class AcquireCredentialsResult<T> {
        class Success<T>(val credentials: T) : AcquireCredentialsResult<T>()

        class Error<T>(val description: String) : AcquireCredentialsResult<T>()
    }
}
