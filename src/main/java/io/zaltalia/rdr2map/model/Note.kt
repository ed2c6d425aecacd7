/*
 * A user's note, matched by id when edited or deleted.
 */
package io.zaltalia.rdr2map.model

data class Note(val id: Int, val text: String)
