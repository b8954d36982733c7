package app.theme.callbacks;

import com.myapp.android.model.courses.Lists;

/**
 * Listener interface for handling clicks on menu topic items.
 *
 * This interface should be implemented by any class that needs to handle
 * the event when a menu topic item is clicked. It provides a callback
 * method to notify when such an action occurs.
 */
public interface MenuTopicClickListener {

    /**
     * Callback method invoked when a topic item is clicked.
     *
     * @param topic Represents the selected topic item.
     * @param position Index of the selected topic item in the adapter.
     */
    void onMenuTopicClick(Lists topic, int position);
}
