package com.ralmeria.com;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralmeria.com.Activity.Home;

import org.junit.Test;

/**
 * The README's start: launches Home under Robolectric against the server stand-in already running
 * at comman_url, as user 1 near Almeria, and prints the categories it shows. Not part of `mvn test`
 * (its name doesn't end in Test); run it with -Dtest=LaunchHome.
 */
public class LaunchHome extends AppTest {

    @Test
    @SuppressWarnings("unchecked")
    public void showHome() throws Exception {
        signIn("1");
        Home home = start(Home.class, new Intent());
        final RecyclerView categories = home.findViewById(R.id.rvCategory);
        waitUntil(() -> categories.getAdapter() != null);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = categories.getAdapter();
        System.out.println("Home shows " + adapter.getItemCount() + " categories:");
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(categories, 0);
            adapter.bindViewHolder(holder, i);
            System.out.println("  " + ((TextView) holder.itemView.findViewById(R.id.txt)).getText());
        }
        assertTrue(adapter.getItemCount() > 0);
    }
}
