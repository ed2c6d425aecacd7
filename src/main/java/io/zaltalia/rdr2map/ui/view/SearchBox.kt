package io.zaltalia.rdr2map.ui.view

/**
 * The search box's callbacks and the type of the items it offers.
 */
class SearchBox {

    /**
     * Has no members; any class can be offered as an item.
     */
    interface SearchableItem

    interface SearchBoxListener {
        fun onSearchOpened()
        fun onSearchItemSelected(searchableItem: SearchableItem)
        fun onSearchQueryChanged(query: String)
        fun onSearchClosed()
        fun onSearchSubmitted(query: String)
        fun onSearchCleared()
    }
}
