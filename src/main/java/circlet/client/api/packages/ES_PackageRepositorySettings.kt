package circlet.client.api.packages

/**
 * Settings of a package repository, per package type. The classes travel with their "className"
 * and are read through the serialization registry.
 */
interface ES_PackageRepositorySettings
