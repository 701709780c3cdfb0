// Stand-in for the launcher host's link from a connector to its documentation.
package com.jetbrains.gateway.api

class GatewayConnectorDocumentationPage(val url: String)
