/*
 * Holds a single observable string message in a lifecycle-aware view model.
 */
package app.config;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class CourseViewModel extends ViewModel {
    public MutableLiveData<String> message = new MutableLiveData<>();
}
