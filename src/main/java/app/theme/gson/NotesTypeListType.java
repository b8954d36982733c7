package app.theme.gson;

import com.google.gson.reflect.TypeToken;
import com.myapp.android.courses.modal.NotesType;

import java.util.List;

/**
 * A subclass of [TypeToken] used to define the type for a list of [NotesType] objects.
 * This is necessary because of Java type erasure and allows Gson to know the generic type at runtime.
 */
public class NotesTypeListType extends TypeToken<List<NotesType>>{}
