/*
 * Abstract holder of a possibly absent value, read by destructuring or toNullable.
 */
package io.zaltalia.rdr2map.utils

abstract class Optional<T> {
    abstract operator fun component1(): T?
    abstract fun toNullable(): T?
}
