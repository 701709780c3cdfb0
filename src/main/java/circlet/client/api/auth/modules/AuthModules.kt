/*
 * Declares suspend calls that manage the organization's authentication modules and its sign-in
 * configuration. Modules come back as Ref<ES_AuthModule>, and authModuleByKey is the only lookup
 * whose result may be null. setConfig and updateAuthModule take nullable arguments, and
 * resetConfig returns an AuthConfig.
 */
package circlet.client.api.auth.modules

import circlet.platform.api.Api
import circlet.platform.api.Ref

/**
 * The authentication modules members sign in with, and the sign-in configuration.
 */
interface AuthModules : Api {
    suspend fun authModuleByKey(key: String): Ref<ES_AuthModule>?

    suspend fun authModules(withDisabled: Boolean): List<Ref<ES_AuthModule>>

    suspend fun createAuthModule(key: String, name: String, enabled: Boolean, settings: ES_AuthModuleSettings): Ref<ES_AuthModule>

    suspend fun deleteAuthModule(id: String)

    suspend fun detachProfileLogin(identifier: String, id: String)

    suspend fun getConfig(): AuthConfig

    suspend fun reorderAuthModules(order: List<String>)

    suspend fun resetConfig(): AuthConfig

    suspend fun setConfig(dontRememberMeTtl: Int?, adminRememberMeTtl: Int?, userRememberMeTtl: Int?)

    suspend fun updateAuthModule(id: String, key: String?, name: String?, enabled: Boolean?, settings: ES_AuthModuleSettings?)

    suspend fun usages(): List<AuthModuleUsage>
}
