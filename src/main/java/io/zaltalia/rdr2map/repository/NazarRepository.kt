/*
 * Fetches Nazar cycle tag filters from the Api and remembers whether the last successful result
 * was marked valid for today. It also formats the current UTC date as a day and month name. The
 * flag changes only when the Single from getNazarCycles is subscribed to and succeeds.
 */
package io.zaltalia.rdr2map.repository

import android.annotation.SuppressLint
import io.zaltalia.rdr2map.backend.api.Api
import io.zaltalia.rdr2map.backend.api.ApiProvider
import io.zaltalia.rdr2map.model.TagFilters
import io.reactivex.Single
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class NazarRepository(val api: Api) {

    // Whether the last fetched Nazar cycles are valid for today
    private var locationsValidForToday = false

    fun areLocationsSetForToday() = locationsValidForToday

    /**
     * Both the Calendar and the formatter use UTC, so the shown date can differ from the local
     * date. For example, 23:30 on 3 May at UTC-2 is 01:30 UTC and gives "4 May".
     */
    val formattedNazarDate: String
        get() = dateFormat.format(currentNazarDate)

    val currentNazarDate: Date
        get() = Calendar.getInstance(TimeZone.getTimeZone("UTC")).time

    fun getNazarCycles() : Single<TagFilters> {
        return api.getNazarCycles().doOnSuccess { filters ->
            locationsValidForToday = filters.validForToday
        }
    }

    companion object {

        @SuppressLint("SimpleDateFormat")
        private val dateFormat = SimpleDateFormat("d MMMM").apply { timeZone = TimeZone.getTimeZone("UTC") }

        val instance = NazarRepository(ApiProvider.instance)
    }
}
