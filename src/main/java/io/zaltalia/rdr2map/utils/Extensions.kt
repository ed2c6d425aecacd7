package io.zaltalia.rdr2map.utils

import android.content.Context
import android.widget.Toast
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Works on the io scheduler and delivers the result on the main thread.
 */
fun <T> Single<T>.applySchedulers(): Single<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/**
 * As the Single version: completion is delivered on the main thread.
 */
fun Completable.applySchedulers(): Completable =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun showToast(context: Context, text: String) {
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}

/**
 * Replaces the first element that is the same as item, or appends item when none is.
 */
fun <T> MutableList<T>.replaceOrAddBy(item: T, same: (T, T) -> Boolean) {
    val index = indexOfFirst { same(it, item) }
    // Only the first match is replaced; later matches stay as they are.
    if (index >= 0) this[index] = item else add(item)
}
