package circlet.client.api.packages

/**
 * A kind of package repository; [id] names it in locations. Its classes travel with their
 * "className" and are read through the serialization registry.
 */
interface PackageType {
    /**
     * The name of the type, as it appears in locations.
     */
    val id: String
}
