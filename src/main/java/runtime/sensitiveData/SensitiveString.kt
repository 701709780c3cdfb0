package runtime.sensitiveData

/** An inline marker class for string values containing any sensitive data */
@JvmInline
value class SensitiveString(val value: String) {
  /**
   * Masks the value so logging or string interpolation never prints the wrapped text.
   */
  override fun toString(): String = "****"
}
