/*
 * Switches the overview's web description between two language texts when a popup item is clicked,
 * and copies the clicked item's title onto the language label.
 */
package app.courses.detail;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.myapp.android.model.overview.Data;

/**
 * Holds the overview fragment together with its data for the language popup's item click: item 0
 * shows the English description, item 1 the Hindi one.
 */
public final class OverviewDataHolder implements PopupMenu.OnMenuItemClickListener {
    public final CourseOverViewFragment parent;
    public final Data data;

    public OverviewDataHolder(CourseOverViewFragment parent, Data data) {
        this.parent = parent;
        this.data = data;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Item IDs other than 0 and 1 change nothing, yet still return true, so the click counts
        // as handled.
        switch (item.getItemId()) {
            case 0:
                // The description HTML is loaded from the string itself with a null base URL, so
                // no page is fetched from the network.
                parent.binding.webDesc.loadDataWithBaseURL(null, data.getDescription().getData(), "text/html", "utf-8", " about:blank ");
                parent.binding.tvChangeLang.setText(item.getTitle().toString());
                break;
            case 1:
                parent.binding.webDesc.loadDataWithBaseURL(null, data.getDescription2().getData(), "text/html", "utf-8", " about:blank ");
                parent.binding.tvChangeLang.setText(item.getTitle().toString());
                break;
        }
        return true;
    }
}
