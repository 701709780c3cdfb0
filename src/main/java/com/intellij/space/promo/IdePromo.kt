package com.intellij.space.promo

/**
 * The campaign parameter of promo links opened from this host.
 */
fun getIdePromoUtmParameter(): String = "utm_campaign=remote-dev"
