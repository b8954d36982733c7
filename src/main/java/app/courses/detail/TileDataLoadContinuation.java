package app.courses.detail;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;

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
    public final CourseOverViewFragment fragment;

    // The continuation is passed to the superclass with arity 2 so the coroutine machinery can
    // resume this lambda.
    public TileDataLoadContinuation(CourseOverViewFragment courseOverViewFragment, Continuation<? super TileDataLoadContinuation> dVar) {
        super(2, (Continuation) dVar);
        this.fragment = courseOverViewFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> dVar) {
        return (Continuation<Unit>) (Continuation) new TileDataLoadContinuation(this.fragment, (Continuation) dVar);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        TileDataLoadContinuation tileDataLoadContinuation = new TileDataLoadContinuation(this.fragment, continuation);
        Unit unit = Unit.INSTANCE;
        tileDataLoadContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows the failure if the resumed value carries one, before any view is touched.
        ResultKt.throwOnFailure(obj);
        // An empty tile list skips parsing and falls through to showing the empty view.
        if ((!this.fragment.tileList.isEmpty())) {
            CourseOverViewFragment courseOverViewFragment = this.fragment;
            // Only the first tile's metadata drives the description; later tiles are ignored here.
            TileModel tileModel = courseOverViewFragment.tileList.get(0);
            // Any exception from parsing or from the null checks below is printed and swallowed,
            // so the card can be left in whatever state it had when the failure happened.
            try {
                // The metadata is turned into a string and parsed again as JSON into Data; a null
                // result fails the check on the next line and lands in the catch.
                Object parsed = new Gson().fromJson(tileModel.getMetaData().toString(), Data.class);
                Intrinsics.checkNotNullExpressionValue(parsed, "Gson().fromJson(tilesIte\u2026ring(), Data::class.java)");
                Data data2 = (Data) parsed;
                Intrinsics.checkNotNullParameter(data2, "<set-?>");
                courseOverViewFragment.descData = data2;
                String visibility = courseOverViewFragment.getDescData().getVisibility();
                if (visibility != null) {
                    // Switching on the hash is followed by equals() on each case, so only the
                    // exact strings "0", "1" and "2" match; hashes 48, 49 and 50 are those
                    // strings' hash codes.
                    switch (visibility.hashCode()) {
                        case 48:
                            // "0" shows the first description if it has text, otherwise the
                            // second, and shows the empty view only when both are empty.
                            if (visibility.equals("0")) {
                                // A null description or data value throws here and is caught
                                // below.
                                if (courseOverViewFragment.getDescData().getDescription().getData().length() > 0) {
                                    WebCardBinding webCardBinding = courseOverViewFragment.binding;
                                    Intrinsics.checkNotNull(webCardBinding);
                                    webCardBinding.titleText.setText(courseOverViewFragment.getDescData().getDescription().getHeading());
                                    WebCardBinding webCardBinding2 = courseOverViewFragment.binding;
                                    Intrinsics.checkNotNull(webCardBinding2);
                                    // Selecting the title lets a single-line TextView run its
                                    // marquee if the layout enables one.
                                    webCardBinding2.titleText.setSelected(true);
                                    // The cast yields null if the fragment is detached, and that
                                    // null is passed on to loadIntoWebView.
                                    Activity activity = (Activity) courseOverViewFragment.getContext();
                                    String formatContent = AppUtils.formatContent(courseOverViewFragment.getDescData().getDescription().getData());
                                    WebCardBinding webCardBinding3 = courseOverViewFragment.binding;
                                    Intrinsics.checkNotNull(webCardBinding3);
                                    AppUtils.loadIntoWebView(activity, formatContent, webCardBinding3.webView);
                                    WebCardBinding webCardBinding4 = courseOverViewFragment.binding;
                                    Intrinsics.checkNotNull(webCardBinding4);
                                    webCardBinding4.container.setVisibility(0);
                                    WebCardBinding webCardBinding5 = courseOverViewFragment.binding;
                                    Intrinsics.checkNotNull(webCardBinding5);
                                    // Called inside each branch and again after the branches, so
                                    // on the "0" path it always runs at least once, even when both
                                    // descriptions are empty.
                                    courseOverViewFragment.updateDescriptionVisibility(courseOverViewFragment.getDescData(), webCardBinding5);
                                    WebCardBinding webCardBinding6 = courseOverViewFragment.binding;
                                    Intrinsics.checkNotNull(webCardBinding6);
                                    webCardBinding6.toolbarContent.emptyView.setVisibility(8);
                                } else {
                                    if (courseOverViewFragment.getDescData().getDescription2().getData().length() > 0) {
                                        WebCardBinding webCardBinding7 = courseOverViewFragment.binding;
                                        Intrinsics.checkNotNull(webCardBinding7);
                                        webCardBinding7.titleText.setText(courseOverViewFragment.getDescData().getDescription2().getHeading());
                                        WebCardBinding webCardBinding8 = courseOverViewFragment.binding;
                                        Intrinsics.checkNotNull(webCardBinding8);
                                        webCardBinding8.titleText.setSelected(true);
                                        Activity activity2 = (Activity) courseOverViewFragment.getContext();
                                        String formatContent2 = AppUtils.formatContent(courseOverViewFragment.getDescData().getDescription2().getData());
                                        WebCardBinding webCardBinding9 = courseOverViewFragment.binding;
                                        Intrinsics.checkNotNull(webCardBinding9);
                                        AppUtils.loadIntoWebView(activity2, formatContent2, webCardBinding9.webView);
                                        WebCardBinding webCardBinding10 = courseOverViewFragment.binding;
                                        Intrinsics.checkNotNull(webCardBinding10);
                                        webCardBinding10.container.setVisibility(0);
                                        WebCardBinding webCardBinding11 = courseOverViewFragment.binding;
                                        Intrinsics.checkNotNull(webCardBinding11);
                                        courseOverViewFragment.updateDescriptionVisibility(courseOverViewFragment.getDescData(), webCardBinding11);
                                        WebCardBinding webCardBinding12 = courseOverViewFragment.binding;
                                        Intrinsics.checkNotNull(webCardBinding12);
                                        webCardBinding12.toolbarContent.emptyView.setVisibility(8);
                                    } else {
                                        WebCardBinding webCardBinding13 = courseOverViewFragment.binding;
                                        Intrinsics.checkNotNull(webCardBinding13);
                                        webCardBinding13.container.setVisibility(8);
                                        WebCardBinding webCardBinding14 = courseOverViewFragment.binding;
                                        Intrinsics.checkNotNull(webCardBinding14);
                                        webCardBinding14.toolbarContent.emptyView.setVisibility(0);
                                    }
                                }
                                // Runs on every "0" path, including the one where the container
                                // was just hidden.
                                WebCardBinding webCardBinding15 = courseOverViewFragment.binding;
                                Intrinsics.checkNotNull(webCardBinding15);
                                courseOverViewFragment.updateDescriptionVisibility(courseOverViewFragment.getDescData(), webCardBinding15);
                                return Unit.INSTANCE;
                            }
                            break;
                        case 49:
                            // "1" shows only the first description and labels it with the English
                            // string.
                            if (visibility.equals("1")) {
                                if (courseOverViewFragment.getDescData().getDescription().getData().length() > 0) {
                                    WebCardBinding webCardBinding16 = courseOverViewFragment.binding;
                                    Intrinsics.checkNotNull(webCardBinding16);
                                    webCardBinding16.titleText.setText(courseOverViewFragment.getDescData().getDescription().getHeading());
                                    WebCardBinding webCardBinding17 = courseOverViewFragment.binding;
                                    Intrinsics.checkNotNull(webCardBinding17);
                                    webCardBinding17.titleText.setSelected(true);
                                    Activity activity3 = (Activity) courseOverViewFragment.getContext();
                                    String formatContent3 = AppUtils.formatContent(courseOverViewFragment.getDescData().getDescription().getData());
                                    WebCardBinding webCardBinding18 = courseOverViewFragment.binding;
                                    Intrinsics.checkNotNull(webCardBinding18);
                                    AppUtils.loadIntoWebView(activity3, formatContent3, webCardBinding18.webView);
                                    WebCardBinding webCardBinding20 = courseOverViewFragment.binding;
                                    Intrinsics.checkNotNull(webCardBinding20);
                                    webCardBinding20.container.setVisibility(0);
                                    WebCardBinding webCardBinding19 = courseOverViewFragment.binding;
                                    Intrinsics.checkNotNull(webCardBinding19);
                                    // The container is shown before updateDescriptionVisibility
                                    // runs, so that method decides the final state on this path.
                                    courseOverViewFragment.updateDescriptionVisibility(courseOverViewFragment.getDescData(), webCardBinding19);
                                    WebCardBinding webCardBinding21 = courseOverViewFragment.binding;
                                    Intrinsics.checkNotNull(webCardBinding21);
                                    webCardBinding21.toolbarContent.emptyView.setVisibility(8);
                                    WebCardBinding webCardBinding22 = courseOverViewFragment.binding;
                                    Intrinsics.checkNotNull(webCardBinding22);
                                    TextView textView = webCardBinding22.subtitleText;
                                    // Stays null if the fragment has no context, which clears the
                                    // subtitle instead of throwing.
                                    String languageLabel = null;
                                    Context context = courseOverViewFragment.getContext();
                                    if (context != null) {
                                        Resources resources = context.getResources();
                                        if (resources != null) {
                                            languageLabel = resources.getString(R.string.english);
                                        }
                                    }
                                    textView.setText(languageLabel);
                                    return Unit.INSTANCE;
                                } else {
                                    WebCardBinding webCardBinding23 = courseOverViewFragment.binding;
                                    Intrinsics.checkNotNull(webCardBinding23);
                                    webCardBinding23.container.setVisibility(8);
                                    WebCardBinding webCardBinding24 = courseOverViewFragment.binding;
                                    Intrinsics.checkNotNull(webCardBinding24);
                                    webCardBinding24.toolbarContent.emptyView.setVisibility(0);
                                    return Unit.INSTANCE;
                                }
                            }
                            break;
                        case 50:
                            // "2" mirrors "1" but reads the second description and uses the Hindi
                            // label.
                            if (visibility.equals("2")) {
                                if (courseOverViewFragment.getDescData().getDescription2().getData().length() > 0) {
                                    WebCardBinding webCardBinding25 = courseOverViewFragment.binding;
                                    Intrinsics.checkNotNull(webCardBinding25);
                                    webCardBinding25.titleText.setText(courseOverViewFragment.getDescData().getDescription2().getHeading());
                                    WebCardBinding webCardBinding26 = courseOverViewFragment.binding;
                                    Intrinsics.checkNotNull(webCardBinding26);
                                    webCardBinding26.titleText.setSelected(true);
                                    Activity activity4 = (Activity) courseOverViewFragment.getContext();
                                    String formatContent4 = AppUtils.formatContent(courseOverViewFragment.getDescData().getDescription2().getData());
                                    WebCardBinding webCardBinding27 = courseOverViewFragment.binding;
                                    Intrinsics.checkNotNull(webCardBinding27);
                                    AppUtils.loadIntoWebView(activity4, formatContent4, webCardBinding27.webView);
                                    WebCardBinding webCardBinding28 = courseOverViewFragment.binding;
                                    Intrinsics.checkNotNull(webCardBinding28);
                                    // The container is hidden before updateDescriptionVisibility
                                    // runs, so that method decides the final state on this path.
                                    webCardBinding28.container.setVisibility(8);
                                    WebCardBinding webCardBinding29 = courseOverViewFragment.binding;
                                    Intrinsics.checkNotNull(webCardBinding29);
                                    courseOverViewFragment.updateDescriptionVisibility(courseOverViewFragment.getDescData(), webCardBinding29);
                                    WebCardBinding webCardBinding30 = courseOverViewFragment.binding;
                                    Intrinsics.checkNotNull(webCardBinding30);
                                    webCardBinding30.toolbarContent.emptyView.setVisibility(8);
                                    WebCardBinding webCardBinding31 = courseOverViewFragment.binding;
                                    Intrinsics.checkNotNull(webCardBinding31);
                                    TextView textView2 = webCardBinding31.subtitleText;
                                    String languageLabel2 = null;
                                    Context context2 = courseOverViewFragment.getContext();
                                    if (context2 != null) {
                                        Resources resources2 = context2.getResources();
                                        if (resources2 != null) {
                                            languageLabel2 = resources2.getString(R.string.hindi);
                                        }
                                    }
                                    textView2.setText(languageLabel2);
                                    return Unit.INSTANCE;
                                } else {
                                    WebCardBinding webCardBinding32 = courseOverViewFragment.binding;
                                    Intrinsics.checkNotNull(webCardBinding32);
                                    webCardBinding32.container.setVisibility(8);
                                    WebCardBinding webCardBinding33 = courseOverViewFragment.binding;
                                    Intrinsics.checkNotNull(webCardBinding33);
                                    webCardBinding33.toolbarContent.emptyView.setVisibility(0);
                                    return Unit.INSTANCE;
                                }
                            }
                            break;
                    }
                }
                // Reached when the visibility is null or anything other than "0", "1" or "2", and
                // shows the empty view.
                WebCardBinding webCardBinding34 = courseOverViewFragment.binding;
                Intrinsics.checkNotNull(webCardBinding34);
                webCardBinding34.container.setVisibility(8);
                WebCardBinding webCardBinding35 = courseOverViewFragment.binding;
                Intrinsics.checkNotNull(webCardBinding35);
                webCardBinding35.toolbarContent.emptyView.setVisibility(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Nothing is parsed when there are no tiles; the card is hidden and the empty view
            // shown.
            WebCardBinding webCardBinding = this.fragment.binding;
            Intrinsics.checkNotNull(webCardBinding);
            webCardBinding.container.setVisibility(8);
            WebCardBinding webCardBinding2 = this.fragment.binding;
            Intrinsics.checkNotNull(webCardBinding2);
            webCardBinding2.toolbarContent.emptyView.setVisibility(0);
        }
        return Unit.INSTANCE;
    }
}
