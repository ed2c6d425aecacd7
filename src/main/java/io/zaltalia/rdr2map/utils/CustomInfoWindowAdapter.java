/*
 * Supplies the map's marker info window from one cached, inflated layout. On the first call
 * getInfoWindow inflates R.layout.empty and lets ViewHolder bind its title and description views
 * through ButterKnife. Every later call returns that same view for any marker, and no marker data
 * is written into it. reset drops the cache so the next call inflates again.
 */
package io.zaltalia.rdr2map.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import io.zaltalia.gta5map.R;
import io.zaltalia.rdr2map.App;

public class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    
    static class ViewHolder {
        @BindView(R.id.info_title)
        TextView title;
        
        @BindView(R.id.info_description)
        TextView description;
        
        View rootView;
            
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            rootView = view;
        }
    }
    
    ViewHolder viewHolder; 
    View infoWindowView;
    
    /**
     * Drops the cached view so the next getInfoWindow call inflates a fresh one; infoWindowView is
     * only cleared when viewHolder is non-null.
     */
    public void reset() {
        if (viewHolder != null) {
            viewHolder = null;
            infoWindowView = null;
        }
    }
    
    @Override
    public View getInfoWindow(Marker marker) {
        if (infoWindowView == null) {
            View rootView = LayoutInflater.from(App.Companion.get()).inflate(R.layout.empty, null);
            viewHolder = new ViewHolder(rootView);
            infoWindowView = rootView;
        }
        
        return infoWindowView;
    }

    /**
     * The map asks for contents only when getInfoWindow returns null, and that never happens here,
     * so this null is not consulted.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
