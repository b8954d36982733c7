/*
 * Fills the course overview's description card from the first tile's metadata, as a coroutine body
 * that never suspends. create and invoke each build a fresh instance bound to the same fragment.
 * invokeSuspend parses the tile metadata into Data, stores it in the fragment's descData, and then
 * uses its visibility code "0", "1" or "2" to pick which description to show. Every path writes to
 * the fragment's shared binding: either the title, web view and container are filled, or the
 * container is hidden and the empty view shown. Exceptions inside the parse-and-bind block are
 * printed, and view changes made before the failure stay in place.
 */
package app.courses.detail;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import app.databinding.WebCardBinding;
import app.util.AppUtils;

import kotlin.ResultKt;
import com.google.gson.Gson;
import com.myapp.android.R;
import com.myapp.android.courses.modal.TileModel;
import com.myapp.android.model.overview.Data;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.myapp.android.courses.fragment.CourseOverViewFragment$getTileData$3", f = "CourseOverViewFragment.kt", l = {}, m = "invokeSuspend")
/* compiled from: CourseOverViewFragment.kt */
public final class TileDataLoadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Fragment whose tileList is read and whose descData and binding are written. The binding must
    // be non-null whenever invokeSuspend touches it, or checkNotNull throws.
    public final CourseOverViewFragment fragment;

    // The caller's continuation goes to super, and arity 2 matches Function2's two arguments.
    public TileDataLoadContinuation(CourseOverViewFragment courseOverViewFragment, Continuation<? super TileDataLoadContinuation> dVar) {
        super(2, (Continuation) dVar);
        this.fragment = courseOverViewFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> dVar) {
        // Builds a new instance for the same fragment. The first argument is ignored because the
        // fragment is the only captured value.
        return (Continuation<Unit>) (Continuation) new TileDataLoadContinuation(this.fragment, (Continuation) dVar);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        // Runs the body synchronously on a fresh instance and returns Unit. Because invokeSuspend
        // has no suspension point, it finishes before this returns.
        TileDataLoadContinuation tileDataLoadContinuation = new TileDataLoadContinuation(this.fragment, continuation);
        Unit unit = Unit.INSTANCE;
        tileDataLoadContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value is a failure result. On a normal start the value is Unit,
        // so this does nothing.
        ResultKt.throwOnFailure(obj);
        // Only the first tile is used. An empty list goes straight to the empty-view branch near
        // the end, which sits outside the try.
        if ((!this.fragment.tileList.isEmpty())) {
            TileModel tileModel = fragment.tileList.get(0);
            try {
                // The metadata object's toString() text is parsed as JSON. Malformed text makes
                // Gson throw, the catch below swallows it, and descData keeps its old value.
                Data data = new Gson().fromJson(tileModel.getMetaData().toString(), Data.class);
                Intrinsics.checkNotNullExpressionValue(data, "Gson().fromJson(tilesIte\u2026ring(), Data::class.java)");
                Intrinsics.checkNotNullParameter(data, "<set-?>");
                // Stored before any view work, so later getDescData() calls see the new data even
                // if binding fails part way.
                fragment.descData = data;
                // A null visibility skips the switch and reaches the empty-view fallback.
                String visibility = fragment.getDescData().getVisibility();
                if (visibility != null) {
                    // The case labels are the String hashCodes of the one-character codes: "0" is
                    // 48, "1" is 49 and "2" is 50. The equals check in each case rejects other
                    // strings with the same hash, which break out to the fallback.
                    switch (visibility.hashCode()) {
                        case 48:
                            if (visibility.equals("0")) {
                                // The first description is preferred, and description2 is tried
                                // only when its data is empty. For example, an empty first
                                // description with non-empty description2 shows description2's
                                // heading and content. The empty view appears only when both are
                                // empty.
                                if (fragment.getDescData().getDescription().getData().length() > 0) {
                                    WebCardBinding webCardBinding = fragment.binding;
                                    Intrinsics.checkNotNull(webCardBinding);
                                    webCardBinding.titleText.setText(fragment.getDescData().getDescription().getHeading());
                                    webCardBinding.titleText.setSelected(true);
                                    // A context that is not an Activity throws ClassCastException
                                    // here. The catch swallows it after the title text was already
                                    // set.
                                    Activity activity = (Activity) fragment.getContext();
                                    String formatContent = AppUtils.formatContent(fragment.getDescData().getDescription().getData());
                                    AppUtils.loadIntoWebView(activity, formatContent, webCardBinding.webView);
                                    webCardBinding.container.setVisibility(View.VISIBLE);
                                    fragment.updateDescriptionVisibility(fragment.getDescData(), webCardBinding);
                                    webCardBinding.toolbarContent.emptyView.setVisibility(View.GONE);
                                } else {
                                    if (fragment.getDescData().getDescription2().getData().length() > 0) {
                                        WebCardBinding webCardBinding = fragment.binding;
                                        Intrinsics.checkNotNull(webCardBinding);
                                        webCardBinding.titleText.setText(fragment.getDescData().getDescription2().getHeading());
                                        webCardBinding.titleText.setSelected(true);
                                        Activity activity = (Activity) fragment.getContext();
                                        String formatContent = AppUtils.formatContent(fragment.getDescData().getDescription2().getData());
                                        AppUtils.loadIntoWebView(activity, formatContent, webCardBinding.webView);
                                        webCardBinding.container.setVisibility(View.VISIBLE);
                                        fragment.updateDescriptionVisibility(fragment.getDescData(), webCardBinding);
                                        webCardBinding.toolbarContent.emptyView.setVisibility(View.GONE);
                                    } else {
                                        WebCardBinding webCardBinding = fragment.binding;
                                        Intrinsics.checkNotNull(webCardBinding);
                                        webCardBinding.container.setVisibility(View.GONE);
                                        webCardBinding.toolbarContent.emptyView.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Runs for every "0" outcome, including the branch where both
                                // descriptions are empty, so updateDescriptionVisibility sets the
                                // final container state. On the filled branches it is called
                                // twice.
                                WebCardBinding webCardBinding = fragment.binding;
                                Intrinsics.checkNotNull(webCardBinding);
                                fragment.updateDescriptionVisibility(fragment.getDescData(), webCardBinding);
                                return Unit.INSTANCE;
                            }
                            break;
                        case 49:
                            // "1" shows only the first description and labels it with the English
                            // string.
                            if (visibility.equals("1")) {
                                // Unlike "0", there is no fallback to description2: an empty first
                                // description shows the empty view.
                                if (fragment.getDescData().getDescription().getData().length() > 0) {
                                    WebCardBinding webCardBinding = fragment.binding;
                                    Intrinsics.checkNotNull(webCardBinding);
                                    webCardBinding.titleText.setText(fragment.getDescData().getDescription().getHeading());
                                    webCardBinding.titleText.setSelected(true);
                                    Activity activity = (Activity) fragment.getContext();
                                    String formatContent = AppUtils.formatContent(fragment.getDescData().getDescription().getData());
                                    AppUtils.loadIntoWebView(activity, formatContent, webCardBinding.webView);
                                    webCardBinding.container.setVisibility(View.VISIBLE);
                                    // The container is shown before updateDescriptionVisibility
                                    // runs, so that method decides the final state on this path.
                                    fragment.updateDescriptionVisibility(fragment.getDescData(), webCardBinding);
                                    webCardBinding.toolbarContent.emptyView.setVisibility(View.GONE);
                                    // The label stays null when the fragment has no context, and
                                    // setText then receives null.
                                    String languageLabel = null;
                                    Context context = fragment.getContext();
                                    if (context != null) {
                                        Resources resources = context.getResources();
                                        if (resources != null) {
                                            languageLabel = resources.getString(R.string.english);
                                        }
                                    }
                                    webCardBinding.subtitleText.setText(languageLabel);
                                    return Unit.INSTANCE;
                                } else {
                                    WebCardBinding webCardBinding = fragment.binding;
                                    Intrinsics.checkNotNull(webCardBinding);
                                    webCardBinding.container.setVisibility(View.GONE);
                                    webCardBinding.toolbarContent.emptyView.setVisibility(View.VISIBLE);
                                    return Unit.INSTANCE;
                                }
                            }
                            break;
                        case 50:
                            // Follows the "1" path for description2 with the Hindi label. Here the
                            // container is set GONE before updateDescriptionVisibility runs, so
                            // only that call can make it visible.
                            if (visibility.equals("2")) {
                                if (fragment.getDescData().getDescription2().getData().length() > 0) {
                                    WebCardBinding webCardBinding = fragment.binding;
                                    Intrinsics.checkNotNull(webCardBinding);
                                    webCardBinding.titleText.setText(fragment.getDescData().getDescription2().getHeading());
                                    webCardBinding.titleText.setSelected(true);
                                    Activity activity = (Activity) fragment.getContext();
                                    String formatContent = AppUtils.formatContent(fragment.getDescData().getDescription2().getData());
                                    AppUtils.loadIntoWebView(activity, formatContent, webCardBinding.webView);
                                    webCardBinding.container.setVisibility(View.GONE);
                                    fragment.updateDescriptionVisibility(fragment.getDescData(), webCardBinding);
                                    webCardBinding.toolbarContent.emptyView.setVisibility(View.GONE);
                                    String languageLabel = null;
                                    Context context = fragment.getContext();
                                    if (context != null) {
                                        Resources resources = context.getResources();
                                        if (resources != null) {
                                            languageLabel = resources.getString(R.string.hindi);
                                        }
                                    }
                                    webCardBinding.subtitleText.setText(languageLabel);
                                    return Unit.INSTANCE;
                                } else {
                                    WebCardBinding webCardBinding = fragment.binding;
                                    Intrinsics.checkNotNull(webCardBinding);
                                    webCardBinding.container.setVisibility(View.GONE);
                                    webCardBinding.toolbarContent.emptyView.setVisibility(View.VISIBLE);
                                    return Unit.INSTANCE;
                                }
                            }
                            break;
                    }
                }
                // Fallback for a null or unrecognized visibility. For example, "3" has hash 51 and
                // matches no case. A string whose hash matches but whose equals check fails lands
                // here too.
                WebCardBinding webCardBinding = fragment.binding;
                Intrinsics.checkNotNull(webCardBinding);
                webCardBinding.container.setVisibility(View.GONE);
                webCardBinding.toolbarContent.emptyView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // This checkNotNull sits outside the try, so a null binding here throws out of
            // invokeSuspend.
            WebCardBinding webCardBinding = this.fragment.binding;
            Intrinsics.checkNotNull(webCardBinding);
            webCardBinding.container.setVisibility(View.GONE);
            webCardBinding.toolbarContent.emptyView.setVisibility(View.VISIBLE);
        }
        return Unit.INSTANCE;
    }
}
