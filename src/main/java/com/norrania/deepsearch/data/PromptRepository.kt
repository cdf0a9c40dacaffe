package com.norrania.deepsearch.data

import android.content.Context
import com.norrania.deepsearch.R
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

/**
 * The prompt server's files (Retrofit, base URL the setting `prompt_server_url`): one prompts file
 * per language for Home's and the chat's "Popular prompts", and the whole list for Explore.
 */
interface PromptRepository {
    @GET("prompts-en.json?alt=media") fun getPromptsEn(): Call<Prompts>
    @GET("prompts-es.json?alt=media") fun getPromptsEs(): Call<Prompts>
    @GET("prompts-fr.json?alt=media") fun getPromptsFr(): Call<Prompts>
    @GET("prompts-de.json?alt=media") fun getPromptsDe(): Call<Prompts>
    @GET("prompts-zh.json?alt=media") fun getPromptsZh(): Call<Prompts>
    @GET("prompts-hi.json?alt=media") fun getPromptsHi(): Call<Prompts>
    @GET("prompts-ar.json?alt=media") fun getPromptsAr(): Call<Prompts>
    @GET("prompts-pt.json?alt=media") fun getPromptsPt(): Call<Prompts>
    @GET("prompts-ru.json?alt=media") fun getPromptsRu(): Call<Prompts>
    @GET("prompts-in.json?alt=media") fun getPromptsIn(): Call<Prompts>
    @GET("prompts-ja.json?alt=media") fun getPromptsJa(): Call<Prompts>
    @GET("prompts-tr.json?alt=media") fun getPromptsTr(): Call<Prompts>
    @GET("prompts-sv.json?alt=media") fun getPromptsSv(): Call<Prompts>
    @GET("prompts-da.json?alt=media") fun getPromptsDa(): Call<Prompts>
    @GET("prompts-hu.json?alt=media") fun getPromptsHu(): Call<Prompts>
    @GET("prompts-fi.json?alt=media") fun getPromptsFi(): Call<Prompts>
    @GET("prompts-nl.json?alt=media") fun getPromptsNl(): Call<Prompts>
    @GET("prompts-it.json?alt=media") fun getPromptsIt(): Call<Prompts>
    @GET("prompts-ko.json?alt=media") fun getPromptsKo(): Call<Prompts>

    @GET("prompts.json?alt=media") suspend fun getPrompts(): Response<Prompts>

    companion object {
        /** The repository at the `prompt_server_url` setting (default: the string resource). */
        fun create(context: Context): PromptRepository = Retrofit.Builder()
            .baseUrl(context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getString("prompt_server_url", context.getString(R.string.prompt_server_url))!!)
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(PromptRepository::class.java)
    }
}
