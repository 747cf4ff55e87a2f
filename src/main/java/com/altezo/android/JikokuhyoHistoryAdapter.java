/*
 * Fills each history row with the station and direction text of one JikokuhyoHistoryItem. It keeps
 * the same list it hands to ArrayAdapter, so removals the owning screen makes in that list show
 * after notifyDataSetChanged.
 */
package com.altezo.android;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

class JikokuhyoHistoryAdapter extends ArrayAdapter<JikokuhyoHistoryItem> {

    private ArrayList<JikokuhyoHistoryItem> items;
    private LayoutInflater inflater;
    
    public JikokuhyoHistoryAdapter(Context context, int resourceId, ArrayList<JikokuhyoHistoryItem> objects) {
        super(context, resourceId, objects);
        items = objects;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Reuses a recycled row when one is given and inflates the row layout only when
        // convertView is null.
        if (view == null) {
            view = inflater.inflate(R.layout.jikokuhyo_history_item, null);
        }
        
        JikokuhyoHistoryItem item = items.get(position);
        // A null item, or a text view missing from the layout, is skipped rather than filled.
        if (item != null) {
            TextView stationView = (TextView)view.findViewById(R.id.station_name);
            TextView directionView = (TextView)view.findViewById(R.id.direction_name);
            
            if (stationView != null) {
                stationView.setText(item.getStation());
            }
            if (directionView != null) {
                directionView.setText(item.getDirection());
            }
        }
        
        return view;
    }
}
