// Stand-in for the IDE platform's application: its services and its UI thread.
package com.intellij.openapi.application

import com.intellij.openapi.components.Service
import javax.swing.SwingUtilities

class Application internal constructor() {
    private val services = HashMap<Class<*>, Any>()

    /** Runs [runnable] later on the UI thread. */
    @Suppress("UNUSED_PARAMETER")
    fun invokeLater(runnable: Runnable, state: ModalityState) {
        // Ignores state, unlike the platform, which waits until that modality allows the runnable.
        SwingUtilities.invokeLater(runnable)
    }

    /**
     * The one instance of [serviceClass]: the one the host registered, or, for a class marked
     * [Service], one created on the first request.
     */
    fun <T : Any> getService(serviceClass: Class<T>): T = synchronized(services) {
        services[serviceClass]?.let { return serviceClass.cast(it) }
        check(serviceClass.isAnnotationPresent(Service::class.java)) { "No service registered for ${serviceClass.name}" }
        val instance = serviceClass.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        services[serviceClass] = instance
        instance
    }

    /** The host's own services (its UI, for one) are registered before the plug-in asks for them. */
    fun <T : Any> registerService(serviceClass: Class<T>, instance: T) {
        synchronized(services) { services[serviceClass] = instance }
    }
}
