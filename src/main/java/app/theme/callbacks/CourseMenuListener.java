package app.theme.callbacks;

import com.myapp.android.model.courses.Lists;

/**
 * Notified when an item in a course menu is clicked.
 */
public interface CourseMenuListener {

    /**
     * This method is call on Menu's item is click
     * */
    void menuItemListner(Lists menuTitle, int pos);
}
