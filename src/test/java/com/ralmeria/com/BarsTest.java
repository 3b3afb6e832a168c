/*
 * Checks the text each screen's toolbar shows. bar walks the toolbar's view tree depth first and
 * collects every non-empty TextView text in order. A title shown twice, or a stray default label,
 * therefore adds an entry and fails the list comparison. No server is started here.
 */
package com.ralmeria.com;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmeria.com.Activity.Booking;
import com.ralmeria.com.Activity.Home;
import com.ralmeria.com.Activity.ReviewRating;
import com.ralmeria.com.Activity.Service_Bookings;
import com.ralmeria.com.Activity.Service_list;
import com.ralmeria.com.Activity.Subcategory_Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class BarsTest extends AppTest {

    /** The texts of the shown text views in the screen's toolbar, in order. */
    private static List<String> bar(Activity screen) {
        List<String> texts = new ArrayList<>();
        collect(screen.findViewById(R.id.toolbar), texts);
        return texts;
    }

    /**
     * Returning on a view that is not VISIBLE skips its whole subtree, since a hidden parent hides
     * its children too. INVISIBLE and GONE both count as hidden.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, so a blank placeholder view doesn't count as a title.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void eachBarShowsItsTitleOnce() {
        // Service_Bookings, Service_list and Subcategory_Activity are all expected to show the
        // name extra as their title, so one intent serves all three.
        Intent named = new Intent().putExtra("name", "Plumbing").putExtra("id", "1");
        // Home's bar carries two labels before the app name, so its list must hold three entries
        // in this order.
        assertEquals(Arrays.asList("Booking", "Search", "Ralmeria"), bar(start(Home.class, new Intent())));
        assertEquals(Arrays.asList("Booking"), bar(start(Booking.class, new Intent())));
        assertEquals(Arrays.asList("Review & Rating"), bar(start(ReviewRating.class, new Intent())));
        assertEquals(Arrays.asList("Service Bookings"), bar(start(Service_Bookings.class, named)));
        assertEquals(Arrays.asList("Plumbing"), bar(start(Service_list.class, named)));
        assertEquals(Arrays.asList("Plumbing"), bar(start(Subcategory_Activity.class, named)));
    }
}
