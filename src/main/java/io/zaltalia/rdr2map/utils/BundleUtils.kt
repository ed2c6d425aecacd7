/*
 * Copies each string pair into a new Bundle, callable statically from Java.
 */
package io.zaltalia.rdr2map.utils

import android.os.Bundle

object BundleUtils {
    @JvmStatic
    fun toBundle(map: Map<String, String>): Bundle = Bundle().apply {
        map.forEach { (key, value) -> putString(key, value) }
    }
}
