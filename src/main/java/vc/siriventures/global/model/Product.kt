/*
 * Immutable product record; only id is required, and price defaults to zero.
 */
package vc.siriventures.global.model

data class Product(
    val id: String,
    val title: String? = null,
    val description: String? = null,
    val displayPrice: String? = null,
    val price: Int = 0,
    val currency: String? = null
)
