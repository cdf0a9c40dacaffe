/*
 * Carries one request body whose Gson keys, set by @SerializedName, match each property name
 * exactly.
 */
package com.norrania.deepsearch.data

import com.google.gson.annotations.SerializedName

/**
 * image1, image2 and messages may be null, and Gson leaves null fields out of its JSON by default.
 */
data class RequestModel(
    @SerializedName("model")val model:String,
    @SerializedName("data")val data:String,
    @SerializedName("image1")val image1:String?,
    @SerializedName("image2")val image2:String?,
    @SerializedName("secretKey")val secretKey:String,
    @SerializedName("iv")val iv:String,
    @SerializedName("messages")val messages:List<Message>?,
)
