/*
 * Defines the closed set of actions that UserModule.reduce tells apart by type. Each subclass
 * carries only the data the reducer needs to change the user, found locations, tracked categories
 * or notes.
 */
package io.zaltalia.rdr2map.data.store

import io.zaltalia.rdr2map.model.Location
import io.zaltalia.rdr2map.model.Note
import io.zaltalia.rdr2map.model.User

sealed class UserAction {
    class SetUser(
            val user: User?
    ) : UserAction()

    /**
     * found true adds the id to the current map's found set, and false removes it.
     */
    class MarkLocationFound(
            val locationId: Int,
            val found: Boolean
    ) : UserAction()

    class UnmarkLocationsFound(
            val locations: List<Location>
    ) : UserAction()

    class AddTrackedCategory(
            val categoryId: Int
    ) : UserAction()

    class RemoveTrackedCategory(
            val categoryId: Int
    ) : UserAction()

    class AddNote(
            val note: Note
    ) : UserAction()

    class EditNote(
            val note: Note
    ) : UserAction()

    class DeleteNote(
            val note: Note
    ) : UserAction()
}
