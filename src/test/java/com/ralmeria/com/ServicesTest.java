/*
 * Follows the customer's path from Home to subcategories, services, search and details. Home's two
 * lists are RecyclerViews, so click binds a fresh view holder at the wanted position and clicks
 * its liner view by hand. Grid screens are read through their adapters instead. Each test follows
 * the started intent with next. title searches the whole decor view, so it also reaches a title
 * outside the content root.
 */
package com.ralmeria.com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.ralmeria.com.Activity.Booking;
import com.ralmeria.com.Activity.Details_activity;
import com.ralmeria.com.Activity.Home;
import com.ralmeria.com.Activity.Search_Details_activity;
import com.ralmeria.com.Activity.Searching_Activity;
import com.ralmeria.com.Activity.Service_list;
import com.ralmeria.com.Activity.Subcategory_Activity;

import org.junit.Test;

/** From Home to the services of a subcategory, the search, and an offer's details. */
public class ServicesTest extends AppTest {

    /** Binds the Home list's item at position and clicks it. */
    @SuppressWarnings("unchecked")
    private static void click(Home home, int list, int position) throws Exception {
        final RecyclerView view = home.findViewById(list);
        // The adapter may not be set yet when the screen starts, so click waits for it first.
        waitUntil(() -> view.getAdapter() != null);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = view.getAdapter();
        // View type 0 is used for every position, so all items are assumed to share one layout.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(view, 0);
        adapter.bindViewHolder(holder, position);
        // The click listener sits on the liner view inside the item, not on itemView itself.
        holder.itemView.findViewById(R.id.liner).performClick();
    }

    private static String title(android.app.Activity screen) {
        // Searches the whole window, toolbar included, for the title view.
        return BookingListsTest.text(screen.getWindow().getDecorView(), R.id.txt_name);
    }

    @Test
    public void homeShowsTheServersCategoriesAndOpensSearchAndBooking() throws Exception {
        serve(DATA, "1");
        Home home = start(Home.class, new Intent());
        final RecyclerView categories = home.findViewById(R.id.rvCategory);
        waitUntil(() -> categories.getAdapter() != null);
        assertEquals(2, categories.getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.rvTopCategory)).getAdapter().getItemCount());
        home.findViewById(R.id.search).performClick();
        // getNextStartedActivity takes the intent off the queue, so the next check sees only the
        // intent from the Booking click.
        assertEquals(Searching_Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.booking).performClick();
        assertEquals(Booking.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void topCategoryOpensItsServicesAndACardItsDetails() throws Exception {
        serve(DATA, "1");
        Home home = start(Home.class, new Intent());
        // The first top category opens Plumbing, whose two services fill the grid.
        click(home, R.id.rvTopCategory, 0);
        Service_list services = next(home, Service_list.class);
        assertEquals("Plumbing", title(services));
        GridView grid = services.findViewById(R.id.grid);
        assertEquals(2, rows(grid));
        row(grid, 0).findViewById(R.id.card).performClick();
        Details_activity details = next(services, Details_activity.class);
        assertEquals("Pipe Repair", BookingListsTest.text(details.findViewById(android.R.id.content), R.id.tvservicename));
        // Details write the price as "Price Range : ₹ 200 - ₹ 500", with single spaces around the
        // dash, unlike the double-spaced form in the booking rows.
        assertEquals("Price Range : ₹ 200 - ₹ 500", BookingListsTest.text(details.findViewById(android.R.id.content), R.id.tvprice));
        assertEquals("City : Almeria", BookingListsTest.text(details.findViewById(android.R.id.content), R.id.tvcity));
    }

    @Test
    public void categoryOpensItsSubcategoriesAndOneItsServices() throws Exception {
        serve(DATA, "1");
        Home home = start(Home.class, new Intent());
        click(home, R.id.rvCategory, 0);
        Subcategory_Activity subcategories = next(home, Subcategory_Activity.class);
        assertEquals("Home Repair", title(subcategories));
        GridView grid = subcategories.findViewById(R.id.grid);
        assertEquals(2, rows(grid));
        // Row 1 is Electrician, the second subcategory of Home Repair, and it has only one
        // service.
        row(grid, 1).findViewById(R.id.liner).performClick();
        Service_list services = next(subcategories, Service_list.class);
        assertEquals("Electrician", title(services));
        GridView list = services.findViewById(R.id.grid);
        assertEquals(1, rows(list));
        assertEquals("Wiring Check", BookingListsTest.text(row(list, 0), R.id.Service_name));
    }

    @Test
    public void searchFiltersServicesAsTypedAndOpensADetail() throws Exception {
        serve(DATA, "1");
        Searching_Activity search = start(Searching_Activity.class, new Intent());
        GridView grid = search.findViewById(R.id.recyclerview);
        assertEquals(4, rows(grid));
        EditText field = search.findViewById(R.id.txt_name);
        // Filtering runs on each text change, without a search click, and ignores case: "CLEAN"
        // matches only Deep Cleaning, and clearing the text brings back all four rows.
        field.setText("CLEAN");
        assertEquals(1, grid.getAdapter().getCount());
        field.setText("");
        assertEquals(4, grid.getAdapter().getCount());
        field.setText("pipe");
        View row = row(grid, 0);
        // The name shown is Luis, not Ana who is signed in, so the row's name comes with the
        // service's data.
        assertEquals("Luis", BookingListsTest.text(row, R.id.name));
        row.findViewById(R.id.more1).performClick();
        Search_Details_activity details = next(search, Search_Details_activity.class);
        assertEquals("Pipe Repair", title(details));
        // Details prefix the number with "Mobile no : ", and the number shown, 622, is the one
        // listed for Luis.
        assertEquals("Mobile no : 622", BookingListsTest.text(details.findViewById(android.R.id.content), R.id.tvmobile));
    }

    @Test
    public void homeWithoutTheServerShowsEmptyLists() throws Exception {
        // serve is not called here, so no server is started and Home's requests fail.
        final Home home = start(Home.class, new Intent());
        // The progress bar turning GONE marks the end of loading, whether it succeeded or failed.
        waitUntil(() -> home.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        // A failed load still sets adapters, but empty ones, so each count is 0 rather than the
        // adapter being null.
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.rvCategory)).getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.rvTopCategory)).getAdapter().getItemCount());
    }

    @Test
    public void subcategoryWithoutServicesShowsTheNoDataImage() throws Exception {
        serve(DATA, "1");
        // Subcategory 99 has no services, so the screen must hide the grid and show the no-data
        // image instead.
        final Service_list services = start(Service_list.class, new Intent().putExtra("id", "99").putExtra("name", "None"));
        waitUntil(() -> services.findViewById(R.id.ivNoDataId).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, services.findViewById(R.id.grid).getVisibility());
    }
}
