/*
 * Bundles a check string with nullable lists of decks and categories.
 */
package com.melberio.chayen.model.api

data class CountryData(
    val countryCheck: String? = null,
    val decks: List<Deck>? = null,
    val categories: List<Category>? = null
)
