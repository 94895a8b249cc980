/*
 * Holds a drawable value and a colour string, both mutable.
 */
package com.sollanor.chasto.api.models.order

data class Status(var drawable: Int, var color: String)
