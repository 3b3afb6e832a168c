package com.ralmeria.com;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmeria.com.Activity.Cancel_bookings;
import com.ralmeria.com.Activity.Complete_bookings;
import com.ralmeria.com.Activity.New_Bookings;

import org.junit.Test;

/** New, complete and cancelled bookings of the signed-in user. */
public class BookingListsTest extends AppTest {

    /**
     * Casts whatever view the id finds to TextView. An id missing from the row throws a
     * NullPointerException, and an id on another kind of view throws a ClassCastException. Other
     * tests import this helper.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void completeListsTheUsersStatusTwoBookings() throws Exception {
        serve(DATA, "1");
        ListView list = start(Complete_bookings.class, new Intent()).findViewById(R.id.lvServices);
        // User 1 has two such bookings, and the first row checked is the one dated 2025-02-10.
        assertEquals(2, rows(list));
        View row = row(list, 0);
        assertEquals("Tap Fitting", text(row, R.id.tvservicename));
        assertEquals("Marta", text(row, R.id.tvname));
        assertEquals("633", text(row, R.id.tvmobile));
        assertEquals("Avenida 7", text(row, R.id.tvaddress));
        // The price text puts a rupee sign before each end, with two spaces on each side of the
        // dash. A min of 100 and a max of 300 give "₹ 100  -  ₹ 300".
        assertEquals("₹ 100  -  ₹ 300", text(row, R.id.tvPayableAmountId));
        assertEquals("2025-02-10", text(row, R.id.tvOrderDateId));
    }

    @Test
    public void cancelListsTheUsersStatusThreeBookings() throws Exception {
        serve(DATA, "1");
        ListView list = start(Cancel_bookings.class, new Intent()).findViewById(R.id.lvServices);
        assertEquals(1, rows(list));
        assertEquals("2024-12-01", text(row(list, 0), R.id.tvOrderDateId));
    }

    @Test
    public void newListsTheUsersStatusOneBookings() throws Exception {
        serve(DATA, "1");
        New_Bookings screen = start(New_Bookings.class, new Intent());
        // The title is read straight after start, before any wait, so it must be set when the
        // screen is created rather than from the server's answer.
        assertEquals("New Booking", ((TextView) screen.findViewById(R.id.txt_name)).getText().toString());
        ListView list = screen.findViewById(R.id.lvServices);
        assertEquals(1, rows(list));
        assertEquals("Pipe Repair", text(row(list, 0), R.id.tvservicename));
    }

    @Test
    public void noBookingsShowTheNoDataImage() throws Exception {
        serve(DATA, "2");
        final Complete_bookings complete = start(Complete_bookings.class, new Intent());
        final Cancel_bookings cancel = start(Cancel_bookings.class, new Intent());
        // Both screens load in the background, so a single wait covers both no-data images before
        // anything is asserted.
        waitUntil(() -> complete.findViewById(R.id.ivNoDataId).getVisibility() == View.VISIBLE
                && cancel.findViewById(R.id.ivNoDataId).getVisibility() == View.VISIBLE);
        // With no rows the screen sets no adapter at all, so getAdapter is null rather than an
        // empty adapter.
        assertEquals(null, ((ListView) complete.findViewById(R.id.lvServices)).getAdapter());
    }
}
