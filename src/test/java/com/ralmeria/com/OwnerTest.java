package com.ralmeria.com;

import static com.ralmeria.com.BookingListsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.ralmeria.com.Activity.All_Services;
import com.ralmeria.com.Activity.Allservice_Details_activity;
import com.ralmeria.com.Activity.ReviewuserDetails;
import com.ralmeria.com.Activity.Service_Bookings;
import com.ralmeria.com.Activity.Start_Services;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The signed-in user's own services: delete, edit, details, their bookings and reviews. */
public class OwnerTest extends AppTest {

    /**
     * Each call starts a new All_Services, so its rows reflect the server's current data rather
     * than an earlier screen's.
     */
    private ListView services() throws Exception {
        ListView list = start(All_Services.class, new Intent()).findViewById(R.id.lvServices);
        // Called only for its wait; the row count is ignored.
        rows(list);
        return list;
    }

    @Test
    public void deleteAsksThenRemovesTheRowAndTheServersService() throws Exception {
        serve(DATA, "2");
        ListView list = services();
        // Loaded before the delete, this second screen keeps the old rows. It is used below to
        // delete a service that is already gone.
        ListView earlier = services();
        assertEquals(2, list.getAdapter().getCount());
        row(list, 0).findViewById(R.id.tv_delete).performClick();
        // The delete is confirmed through the dialog's positive button. The count is checked only
        // after the success toast appears.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "Booking Deleted".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Deep Cleaning", text(row(list, 0), R.id.tvservicename));
        // A newly loaded screen also shows one row, so the delete reached the server and not just
        // this adapter.
        assertEquals(1, services().getAdapter().getCount());

        // A screen loaded before asks again: the server deletes nothing, so its row stays.
        row(earlier, 0).findViewById(R.id.tv_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Taken right after the confirm click, the latest dialog is the progress dialog. Its
        // closing marks the end of the request.
        final android.app.Dialog progress = ShadowAlertDialog.getLatestAlertDialog();
        waitUntil(() -> !progress.isShowing());
        assertEquals(2, earlier.getAdapter().getCount());
    }

    @Test
    public void editRefusesAnEmptyNameAndSavesTheService() throws Exception {
        serve(DATA, "2");
        ListView list = services();
        row(list, 0).findViewById(R.id.tv_edit).performClick();
        // The edit screen is started from the list's activity, reached through the list's context,
        // and opens already holding the row's values.
        final Start_Services edit = next((android.app.Activity) list.getContext(), Start_Services.class);
        EditText name = edit.findViewById(R.id.etServiceName);
        assertEquals("Pipe Repair", name.getText().toString());
        assertEquals("200", ((EditText) edit.findViewById(R.id.etMinPrice)).getText().toString());
        // A single space is refused like an empty name, so the name is trimmed before the check.
        name.setText(" ");
        edit.findViewById(R.id.btnSave).performClick();
        assertEquals("Please enter service name", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        name.setText("Pipe Fixing");
        ((EditText) edit.findViewById(R.id.etMinPrice)).setText("250");
        edit.findViewById(R.id.btnSave).performClick();
        // The screen finishes only once the save has completed, so the test polls for that.
        waitUntil(edit::isFinishing);
        assertEquals("Service Updated", ShadowToast.getTextOfLatestToast());
        View row = row(services(), 0);
        assertEquals("Pipe Fixing", text(row, R.id.tvservicename));
        // The new min of 250 with the unchanged max of 500 gives "₹ 250  -  ₹ 500", which shows
        // that the save sent both prices.
        assertEquals("₹ 250  -  ₹ 500", text(row, R.id.tvPayableAmountId));
    }

    @Test
    public void detailsOpenTheServicesNewBookingsAndReviews() throws Exception {
        serve(DATA, "1");
        ListView list = services();
        row(list, 0).findViewById(R.id.tv_more).performClick();
        Allservice_Details_activity details = next((android.app.Activity) list.getContext(), Allservice_Details_activity.class);
        // The lookup starts at android.R.id.content, the root of the screen's content.
        assertEquals("Wiring Check", text(details.findViewById(android.R.id.content), R.id.tvservicename));

        details.findViewById(R.id.btnBookings).performClick();
        ListView bookings = next(details, Service_Bookings.class).findViewById(R.id.lvServices);
        // Bookings and Reviews are both started from the same details screen, and each next call
        // takes one started intent off the queue.
        assertEquals(2, rows(bookings));
        assertEquals("Marta", text(row(bookings, 0), R.id.tvname));
        assertEquals("Luis", text(row(bookings, 1), R.id.tvname));

        details.findViewById(R.id.btnReviews).performClick();
        ListView reviews = next(details, ReviewuserDetails.class).findViewById(R.id.lvServices);
        assertEquals(1, rows(reviews));
        // The review text is prefixed with "Review : ", and a stored 5 shows as a rating of 5.
        assertEquals("Review : Fixed it", text(row(reviews, 0), R.id.tvReview));
        assertEquals(5f, ((RatingBar) row(reviews, 0).findViewById(R.id.ratingBar)).getRating(), 0f);
    }

    @Test
    public void aSaveTheServerRefusesKeepsTheScreenOpen() throws Exception {
        serve(DATA, "2");
        // Service id 99 matches no stored service, so the server refuses the update.
        Start_Services edit = start(Start_Services.class, new Intent().putExtra("service_id", "99").putExtra("servicename", "Gone"));
        edit.findViewById(R.id.btnSave).performClick();
        final android.app.Dialog progress = ShadowAlertDialog.getLatestAlertDialog();
        waitUntil(() -> !progress.isShowing());
        assertFalse(edit.isFinishing());
        // No toast appears at all: a refused save shows neither the success text nor any message.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
