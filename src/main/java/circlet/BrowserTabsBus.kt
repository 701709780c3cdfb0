package circlet

/**
 * Messages between the browser tabs of one client; clients that do not run in a browser have none.
 */
interface BrowserTabsBus
