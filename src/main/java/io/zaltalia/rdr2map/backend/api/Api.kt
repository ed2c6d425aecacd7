/*
 * Declares the backend's HTTP endpoints for Retrofit, which ApiProvider turns into an Api whose
 * calls return RxJava sources. Login and register send form-encoded fields and emit the User that
 * the reply decodes to.
 */
package io.zaltalia.rdr2map.backend.api

import io.reactivex.Completable
import io.reactivex.Single
import io.zaltalia.rdr2map.model.TagFilters
import io.zaltalia.rdr2map.model.User
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The backend; getUser and untrackCategory act for the user whose auth token ApiProvider sends.
 */
interface Api {
    @FormUrlEncoded
    @POST("login")
    fun login(@Field("email") email: String, @Field("password") password: String): Single<User>

    @FormUrlEncoded
    @POST("register")
    fun register(
        @Field("username") username: String,
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("appId") appId: String
    ): Single<User>

    @GET("user")
    fun getUser(): Single<User>

    @GET("nazar")
    fun getNazarCycles(): Single<TagFilters>

    /**
     * A non-2xx reply makes the Completable fail, and no body is read.
     */
    @DELETE("user/categories/{categoryId}")
    fun untrackCategory(@Path("categoryId") categoryId: Int): Completable
}
