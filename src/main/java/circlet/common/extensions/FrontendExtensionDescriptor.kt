package circlet.common.extensions

/**
 * What an extension of the web client contributes; here, its menu items.
 */
class FrontendExtensionDescriptor(val menuExtensions: Array<ExtensionMenuItem>)
