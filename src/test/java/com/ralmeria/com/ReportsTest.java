/*
 * Drives Reports through its two date fields with the material date picker, and checks the
 * rated-bookings screen. open clicks a field and idles the main looper so the picker fragment is
 * added before it is looked up by tag; pick then selects a day and presses OK. The first test
 * walks the guards in order: a search with no dates, an end date before any start, and a cancelled
 * start pick. Last comes a real range that returns three bookings.
 */
package com.ralmeria.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmeria.com.Activity.Reports;
import com.ralmeria.com.Activity.ReviewRating;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Reports between two picked dates, and the rated bookings. */
public class ReportsTest extends AppTest {

    private static DatePickerDialog open(Reports reports, int field) {
        reports.findViewById(field).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the click opened no picker, which the guard checks rely on.
        return (DatePickerDialog) reports.getFragmentManager().findFragmentByTag("Datepickerdialog");
    }

    private static void pick(Reports reports, int field, int year, int month, int day) {
        DatePickerDialog dialog = open(reports, field);
        // Months are zero-based here, so 0 is January: (2025, 0, 5) shows as 2025-01-05 and (2025,
        // 1, 10) as 2025-02-10.
        dialog.onDayOfMonthSelected(year, month, day);
        dialog.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        // Idling lets the picker's callback write the date into the field before the caller reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reportsNeedAStartDateThenListTheBookingsBetweenTheDates() throws Exception {
        serve(DATA, "1");
        Reports reports = start(Reports.class, new Intent());
        reports.findViewById(R.id.tvSearchId).performClick();
        assertEquals("please select start date", ShadowToast.getTextOfLatestToast());
        reports.findViewById(R.id.tvEnDateId).performClick();
        assertEquals("Please Select Starting Date", ShadowToast.getTextOfLatestToast());
        // The end-date field opens no picker until a start date has been chosen.
        assertNull(reports.getFragmentManager().findFragmentByTag("Datepickerdialog"));
        // Cancelling the start picker leaves no start date, so the end field still opens nothing
        // afterwards.
        open(reports, R.id.tvStartDateId).getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        reports.findViewById(R.id.tvEnDateId).performClick();
        assertNull(reports.getFragmentManager().findFragmentByTag("Datepickerdialog"));

        pick(reports, R.id.tvStartDateId, 2025, 0, 5);
        assertEquals("2025-01-05", ((TextView) reports.findViewById(R.id.tvStartDateId)).getText().toString());
        reports.findViewById(R.id.tvSearchId).performClick();
        assertEquals("please select end date", ShadowToast.getTextOfLatestToast());
        pick(reports, R.id.tvEnDateId, 2025, 1, 10);
        assertEquals("2025-02-10", ((TextView) reports.findViewById(R.id.tvEnDateId)).getText().toString());
        reports.findViewById(R.id.tvSearchId).performClick();
        ListView list = reports.findViewById(R.id.lvServices);
        // The range from 2025-01-05 to 2025-02-10 holds three of user 1's bookings. The start day
        // is included, because row 2, the last row, is dated 2025-01-05 itself.
        assertEquals(3, rows(list));
        assertEquals("2025-01-05", BookingListsTest.text(row(list, 2), R.id.tvOrderDateId));
    }

    @Test
    public void reviewAndRatingListsTheRatedBookings() throws Exception {
        serve(DATA, "1");
        ReviewRating screen = start(ReviewRating.class, new Intent());
        android.widget.GridView grid = screen.findViewById(R.id.grid);
        // Only bookings that carry a rating are listed, and user 1 has two of them.
        assertEquals(2, rows(grid));
        assertEquals("Review : Late", BookingListsTest.text(row(grid, 0), R.id.tvReview));
        assertEquals(3f, ((android.widget.RatingBar) row(grid, 0).findViewById(R.id.ratingBar)).getRating(), 0f);
    }
}
