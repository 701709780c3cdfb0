package runtime.serialization

/**
 * This methods is intentionally don't use kotlin's `hashCode` method, because it can't be guaranteed for different
 * platforms/runtimes.
 *
 * This implementation is based on [String.hashCode] of kotlin/JVM could be changed in future without prior notice!
 */
fun String?.platformIndependentHash(initial: Long = 19): Long {
  // Null hashes to 0 regardless of initial, so null and some strings may collide.
  if (this == null) return 0

  var hash = initial
  this.forEach {
    // Long arithmetic overflows silently and wraps; the result stays deterministic. Example: "a"
    // gives 19*31+97 = 686.
    hash = hash * 31 + it.code
  }
  return hash
}

fun Int.platformIndependentHash(initial: Long = 19): Long {
  var hash = initial
  // Adding 1 keeps 0 distinct from the bare seed step; Int.MAX_VALUE + 1 wraps to Int.MIN_VALUE
  // before widening.
  hash = hash * 31 + (this + 1)
  return hash
}

fun Long.platformIndependentHash(initial: Long = 19): Long {
  var hash = initial
  hash = hash * 31 + (this + 1)
  return hash
}

/**
 * This methods is intentionally don't use kotlin's `hashCode` method, because it can't be guaranteed for different
 * platforms/runtimes.
 *
 * This implementation is based on [String.hashCode] of kotlin/JVM could be changed in future without prior notice!
 */
fun String?.platformIndependentIntHash(initial: Int = 19): Int {
  if (this == null) return 0

  var hash = initial
  this.forEach {
    // Same as the Long variant but wraps within Int range.
    hash = hash * 31 + it.code
  }
  return hash
}
