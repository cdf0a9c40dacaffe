/*
 * Wraps a response whose only property, data, holds a Data value.
 */
package com.norrania.deepsearch.data

data class ResponseModel(
    val data : Data
)
