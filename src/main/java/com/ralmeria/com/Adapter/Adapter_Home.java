/*
 * Maps three parallel arrays onto grid cells, inflating a fresh cell for each position.
 */
package com.ralmeria.com.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmeria.com.R;

/**
 * Cells of Booking's menu grid: cell i shows images[i] and names[i] on colours[i].
 */
public class Adapter_Home extends BaseAdapter {
    Context context;
    String[] names;
    Integer[] images;
    String[] colours;

    public Adapter_Home(Context context, String[] names, Integer[] images, String[] colours) {
        this.context = context;
        this.names = names;
        this.images = images;
        this.colours = colours;
    }

    @Override
    public int getCount() {
        // The count comes from names alone, so images and colours must be at least as long, or
        // getView throws ArrayIndexOutOfBoundsException.
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not an entry from the arrays.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(context).inflate(R.layout.receiclerview1_item, parent, false);
        // Color.parseColor accepts strings such as "#RRGGBB" and throws IllegalArgumentException
        // on one it cannot parse.
        convertView.setBackgroundColor(Color.parseColor(colours[position]));
        ((ImageView) convertView.findViewById(R.id.img)).setImageResource(images[position]);
        ((TextView) convertView.findViewById(R.id.txt)).setText(names[position]);
        return convertView;
    }
}
