/*
 * Subclass of Gson's TypeToken whose superclass keeps the full ArrayList<Example> type, so Gson
 * can build that list from JSON.
 */
package app.courses.listeners;

import com.google.gson.reflect.TypeToken;
import com.myapp.android.courses.activity.Concept_newActivity.ConceptLoader;
import com.myapp.android.courses.modal.Example;

import java.util.ArrayList;

public class ConceptExampleListToken extends TypeToken<ArrayList<Example>> {
    public ConceptExampleListToken(ConceptLoader conceptLoader) {
    }
}
