/*
 * A plain data class that carries a single visibility flag.
 */
package com.sollanor.chasto.api.models

data class LineModel(

    var visible: Boolean
)
