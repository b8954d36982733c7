/*
 * Captures the List-of-HelpDesk type so that Gson can parse a JSON array into it.
 */
package com.myapp.android.helpDesk.fragment;

import com.google.gson.reflect.TypeToken;
import com.myapp.android.helpDesk.model.HelpDesk;

import java.util.List;

public final class HelpDeskListTypeToken extends TypeToken<List<? extends HelpDesk>> {}
