/*
 * Implements each SearchBox.SearchBoxListener callback as a no-op. A caller can pass it wherever a
 * listener is required, or subclass it and override only the events it needs.
 */
package io.zaltalia.rdr2map.utils;

import io.zaltalia.rdr2map.ui.view.SearchBox;

public class EmptySearchBoxListener implements SearchBox.SearchBoxListener {
    
    @Override
    public void onSearchOpened() {
    
    }
    
    @Override
    public void onSearchItemSelected(SearchBox.SearchableItem searchableItem) {
    
    }
    
    @Override
    public void onSearchQueryChanged(String query) {
    
    }
    
    @Override
    public void onSearchClosed() {
    
    }
    
    @Override
    public void onSearchSubmitted(String query) {
    
    }
    
    @Override
    public void onSearchCleared() {
    
    }
}
