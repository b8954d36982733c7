package app.theme.gson;

import com.google.gson.reflect.TypeToken;
import com.myapp.android.courses.modal.TileModel;

import java.util.List;

/**
 * A subclass of [TypeToken] used to define the type for a list of [TileModel] objects.
 * This is necessary because of Java type erasure and allows Gson to know the generic type at runtime.
 */
public class TileModelListType extends TypeToken<List<TileModel>>{}
