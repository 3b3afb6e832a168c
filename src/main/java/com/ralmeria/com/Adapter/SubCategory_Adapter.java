/*
 * Lists subcategory names, one Subcategory_model per row. Tapping a row opens Service_list and
 * passes that subcategory's id and name as extras, so the next screen can show its services.
 */
package com.ralmeria.com.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmeria.com.Activity.Service_list;
import com.ralmeria.com.Model.Subcategory_model;
import com.ralmeria.com.R;

import java.util.ArrayList;

public class SubCategory_Adapter extends BaseAdapter {
    Context context;
    ArrayList<Subcategory_model> arrayListTopic;

    public SubCategory_Adapter(Context context, ArrayList<Subcategory_model> arrayListTopic) {
        this.context = context;
        this.arrayListTopic = arrayListTopic;

    }

    @Override
    public int getCount() {
        return arrayListTopic.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index, not the model.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        // Inflates a new row on every call and ignores convertView, so each row's text and
        // listener are set up from scratch.
        convertView = LayoutInflater.from(context).inflate(R.layout.sub_item, null, true);

        TextView txtname = convertView.findViewById(R.id.mainservice_text);
        LinearLayout liner = convertView.findViewById(R.id.liner);
        ImageView imge = convertView.findViewById(R.id.ivSubCatImg);
        txtname.setText(arrayListTopic.get(position).getSubcat_name());
        // The click reads arrayListTopic at the captured position, so the extras come from
        // whatever entry holds that index when the row is tapped.
        liner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Service_list.class);
                i.putExtra("id", arrayListTopic.get(position).getId());
                i.putExtra("name", arrayListTopic.get(position).getSubcat_name());
                context.startActivity(i);
            }
        });



        return convertView;
    }
}
