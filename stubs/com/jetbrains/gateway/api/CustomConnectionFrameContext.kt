// Stand-in for the launcher host's context of the window it opens for a connection link.
package com.jetbrains.gateway.api

interface CustomConnectionFrameContext
