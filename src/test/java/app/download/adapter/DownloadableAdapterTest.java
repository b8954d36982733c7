/*
 * Checks, on a real RecyclerView under Robolectric, that the adapter keeps a single selected
 * quality. Clicking the second row after the first moves selectedPosition to 1 and swaps the two
 * rows' backgrounds. Rows are reached through the shared Views test helper. Backgrounds are
 * compared by the drawable resource they were created from, not by instance.
 */
package app.download.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.myapp.android.R;
import com.myapp.android.model.UrlObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import testutil.Views;

/** The download sheet's list of qualities, from which the sheet's confirm takes the picked one. */
@RunWith(RobolectricTestRunner.class)
public class DownloadableAdapterTest {

    /**
     * Only title and size are set, the two fields each quality row is given here.
     */
    private static UrlObject quality(String title, String size) {
        UrlObject url = new UrlObject();
        url.setTitle(title);
        url.setSize(size);
        return url;
    }

    /**
     * Robolectric's drawable shadow reports the resource id the background was created from.
     */
    private static int background(RecyclerView list, int row) {
        return shadowOf(Views.row(list, row).getBackground()).getCreatedFromResId();
    }

    @Test
    public void pickingAQualitySelectsItAndDeselectsTheOneBefore() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        DownloadableAdapter adapter = new DownloadableAdapter(activity,
                Arrays.asList(quality("360p", "20 MB"), quality("720p", "45 MB")), new BottomSheetDialog(activity));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // Setting the list as content attaches it to the activity's window.
        activity.setContentView(list);

        View first = Views.row(list, 0);
        assertEquals(R.drawable.extend_bg_deselect, background(list, 0));
        first.performClick();
        Views.row(list, 1).performClick();
        // Runs any main-looper tasks the two clicks posted before the selection and backgrounds
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, adapter.selectedPosition);
        // Row 0 was selected by the first click and must have gone back to the deselected
        // drawable.
        assertEquals(R.drawable.extend_bg_deselect, background(list, 0));
        assertEquals(R.drawable.extend_bg_selected, background(list, 1));
    }
}
