/*
 * Builds the one Api that the app shares: Retrofit on AppConfig's base URL, Moshi with Kotlin
 * reflection for JSON, RxJava 2 return types, and an OkHttp interceptor for the auth header. The
 * object is built on its first access.
 */
package io.zaltalia.rdr2map.backend.api

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.zaltalia.rdr2map.AppConfig
import io.zaltalia.rdr2map.utils.MoshiUtils
import io.zaltalia.rdr2map.utils.Preferences
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

object ApiProvider {
    /**
     * Each request carries the stored auth token, when there is one, as a bearer token.
     */
    val instance: Api = Retrofit.Builder()
        .baseUrl(AppConfig.instance.apiUrl)
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            // The token is read on each request, so a new or deleted token applies to the next
            // call without rebuilding the client.
            val token = Preferences.instance.getAuthToken()
            chain.proceed(if (token == null) request else request.newBuilder().header("Authorization", "Bearer $token").build())
        }.build())
        .addConverterFactory(MoshiConverterFactory.create(MoshiUtils.getMoshiBuilder().add(KotlinJsonAdapterFactory()).build()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(Api::class.java)
}
