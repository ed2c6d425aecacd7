/*
 * Sets up process-wide services once when the Android process starts. It stores itself in a static
 * holder, plants a Timber logging tree, and may install a Calligraphy default font through
 * ViewPump. It then builds the Billing object and finally runs AppInitializer.
 */
package io.zaltalia.rdr2map

import android.app.Application
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import io.zaltalia.gta5map.R
import io.zaltalia.rdr2map.utils.AppInitializer
import io.zaltalia.rdr2map.utils.LoggingTree
import org.solovyev.android.checkout.Billing
import timber.log.Timber

class App : Application() {

    lateinit var billing: Billing

    override fun onCreate() {
        super.onCreate()

        // Calling get() before this assignment throws, because app is a lateinit field with no
        // value yet.
        app = this

        Timber.plant(LoggingTree())

        // Load any non-default font
        getString(R.string.font_default).let {
            // An empty font_default string leaves ViewPump as it is, so views keep the platform
            // font.
            if (it.isNotEmpty()) {
                // Override default view pump
                ViewPump.init(
                    ViewPump.builder().addInterceptor(
                        CalligraphyInterceptor(
                            CalligraphyConfig.Builder().setDefaultFontPath(it).build()
                        )
                    ).build()
                )
            }
        }

        // Initialize billing
        billing = Billing(this, object : Billing.DefaultConfiguration() {
            // Billing asks for its public key through this override, which reads the key from a
            // string resource on each call.
            override fun getPublicKey(): String {
                return getString(R.string.iab_key)
            }
        })

        AppInitializer.initialize()
    }

    companion object {
        private lateinit var app: App

        fun get() = app
    }
}
