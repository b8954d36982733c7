package app.theme.gson;

import com.google.gson.reflect.TypeToken;
import com.myapp.android.model.ExtendValidity;

import java.util.List;

/**
 * A subclass of [TypeToken] used to define the type for a list of [ExtendValidity] objects.
 * This is necessary because of Java type erasure and allows Gson to know the generic type at runtime.
 */
public class ExtendValidityListType extends TypeToken<List<ExtendValidity>>{}
