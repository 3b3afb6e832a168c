/*
 * Drives Booking's grid menu. The expected screens are listed in cell order, and the grid must
 * have exactly that many cells. Clicking cell i must start screens[i], and the back control must
 * start Home. Only the started intents are checked, so no target screen runs and no server is
 * needed.
 */
package com.ralmeria.com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.ralmeria.com.Activity.All_Services;
import com.ralmeria.com.Activity.Booking;
import com.ralmeria.com.Activity.Cancel_bookings;
import com.ralmeria.com.Activity.Complete_bookings;
import com.ralmeria.com.Activity.Home;
import com.ralmeria.com.Activity.New_Bookings;
import com.ralmeria.com.Activity.Reports;
import com.ralmeria.com.Activity.ReviewRating;

import org.junit.Test;

public class BookingMenuTest extends AppTest {

    @Test
    public void eachCellOpensItsScreenAndBackOpensHome() {
        Booking booking = start(Booking.class, new Intent());
        GridView grid = booking.findViewById(R.id.list_item);
        Class<?>[] screens = {New_Bookings.class, Complete_bookings.class, Cancel_bookings.class,
                ReviewRating.class, All_Services.class, Reports.class};
        assertEquals(screens.length, grid.getAdapter().getCount());
        for (int i = 0; i < screens.length; i++) {
            // The position is passed as both position and id. getNextStartedActivity takes each
            // intent off the queue, so each check sees only its own click.
            grid.performItemClick(row(grid, i), i, i);
            assertEquals(screens[i].getName(), shadowOf(booking).getNextStartedActivity().getComponent().getClassName());
        }
        booking.findViewById(R.id.back).performClick();
        assertEquals(Home.class.getName(), shadowOf(booking).getNextStartedActivity().getComponent().getClassName());
    }
}
