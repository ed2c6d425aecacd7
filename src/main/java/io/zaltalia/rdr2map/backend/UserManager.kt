/*
 * Holds the signed-in user in memory and keeps the auth token in Preferences in step with it.
 * login, register and fetchUser each return a Single whose success handler stores the returned
 * user's token and the user itself. Nothing happens until a caller subscribes to that Single.
 * initialize decides at startup whether a stored token must be turned into a user. The single
 * shared instance is built from ApiProvider and Preferences.
 */
package io.zaltalia.rdr2map.backend

import android.annotation.SuppressLint
import io.zaltalia.rdr2map.AppConfig
import io.zaltalia.rdr2map.backend.api.Api
import io.zaltalia.rdr2map.backend.api.ApiProvider
import io.zaltalia.rdr2map.model.User
import io.zaltalia.rdr2map.utils.Preferences
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class UserManager private constructor(private val api: Api, private val preferences: Preferences) {

    var user: User? = null

    /**
     * Becomes true when initialize needs no fetch or when fetchUser succeeds, and only logout sets
     * it back to false.
     */
    var isInitialized: Boolean = false
        private set

    val isLoggedIn: Boolean
        get() = user != null

    fun hasAuthToken() = preferences.getAuthToken() != null

    fun login(email: String, password: String): Single<User> {
        return api.login(email, password)
            .doOnSuccess { user ->
                preferences.setAuthToken(user.authToken)
                this.user = user
            }
    }

    fun register(username: String, email: String, password: String): Single<User> {
        return api.register(username, email, password, AppConfig.instance.id)
            .doOnSuccess { user ->
                preferences.setAuthToken(user.authToken)
                this.user = user
            }
    }

    fun initialize(): Completable {

        // A fetch runs only when a token is stored but no user is in memory. isInitialized then
        // stays false until that fetch succeeds, and it also stays false if the fetch fails.
        if (!isLoggedIn && hasAuthToken()) {
            return fetchUser().toCompletable()
        }

        // No user needs to be initialized
        isInitialized = true

        return Completable.complete()
    }

    fun fetchUser(): Single<User> {
        return api.getUser()
            .doOnSuccess { user ->
                preferences.setAuthToken(user.authToken)
                this.user = user
                this.isInitialized = true
            }
    }

    /**
     * Clears the user and resets isInitialized but keeps the stored token, so a later initialize
     * fetches the user again with that token.
     */
    fun logout() {
        this.user = null
        this.isInitialized = false
    }

    /**
     * Drops both the user and the stored token but leaves isInitialized unchanged, which is the
     * reverse of logout.
     */
    fun logoutWithoutDeinitializing() {
        this.user = null
        preferences.deleteAuthToken()
    }

    @SuppressLint("CheckResult")
    fun fetchUserInBackground() {

        // The result is subscribed here and not returned. Errors are only logged, and on success
        // the state updates happen in fetchUser's doOnSuccess.
        fetchUser()
            .subscribeOn(Schedulers.io())
            .subscribe({ user ->
                Timber.i("Successfully updated user: ${user.username}, isPro: ${user.isPro}, locations: ${user.locations.size}, notes: ${user.notes.size}")
            }) { error ->
                Timber.d(error)
            }
    }

    companion object {
        val instance = UserManager(ApiProvider.instance, Preferences.instance)
    }
}
