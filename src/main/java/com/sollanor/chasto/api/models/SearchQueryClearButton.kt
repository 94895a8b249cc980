/*
 * Carries a single mutable title, with no other fields or behaviour.
 */
package com.sollanor.chasto.api.models

data class SearchQueryClearButton(var title: String)
