/*
 * Holds one mutable title string, with no parceling or JSON mapping.
 */
package com.sollanor.chasto.api.models

data class SearchQuery(var title: String)
