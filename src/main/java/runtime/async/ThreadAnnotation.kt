package runtime.async

/**
 * Marked functions are annotated to run on the Redux Flux Thread
 * */
@RequiresOptIn("Runs on Redux Flux Thread")
annotation class ReduxFluxThread
