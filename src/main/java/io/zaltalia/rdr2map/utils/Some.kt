package io.zaltalia.rdr2map.utils

/**
 * The Optional that holds a value; component1 is the data class's own.
 */
data class Some<T>(val value: T) : Optional<T>() {
    /**
     * Null only when T is nullable and null was wrapped.
     */
    override fun toNullable(): T = value
}
