/*
 * Callback invoked with a selected state's name and the StatesCitiesData that goes with it.
 */
package states.callback;

import com.myapp.android.model.Userinfo.StatesCities.StatesCitiesData;

public interface StatesCitiesListener {
  void onStateSelected(String state,
                       StatesCitiesData statesCitiesData);
}
