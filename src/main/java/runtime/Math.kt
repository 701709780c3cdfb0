package runtime

object Math {
    /**
     * Least common multiple (the least common denominator of 1/a and 1/b), e.g. lcd(6, 4) = 12.
     */
    fun lcd(a: Int, b: Int): Int = a / gcd(a, b) * b

    /**
     * Euclid: gcd(6, 4) -> gcd(4, 2) -> gcd(2, 0) = 2. lcd divides by it before multiplying, which
     * keeps the intermediate value smaller.
     */
    private tailrec fun gcd(a: Int, b: Int): Int = if (b == 0) a else gcd(b, a % b)
}
