/*
 * Opens a bottom sheet for choosing a validity-extension plan for one purchased course. The sheet
 * is built only when the course has at least one price and its transaction status equals "1"
 * (case-insensitive); otherwise the click does nothing. The new sheet and its ExtendAdapter are
 * stored on the PurchaseHistoryAdapter, and ExtendValidityConfirmHandler later reads the selected
 * plan from there. The buy button is wired to that handler. Any exception while building the sheet
 * is printed, and the click still returns normally.
 */
package app.purchasehistory;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import app.util.ViewUtilKt;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.myapp.android.R;
import com.myapp.android.purchasehistory.model.PurchaseHistoryItem;

import app.course.adapter2.ExtendAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.util.Objects;
import java.util.regex.Pattern;

public final class TopUpDialogClickHandler extends Lambda<Unit> implements Function1<View, Unit> {

    public final PurchaseHistoryItem course;

    public final PurchaseHistoryAdapter fragment;

    public TopUpDialogClickHandler(PurchaseHistoryItem course, PurchaseHistoryAdapter fragment) {
        super(1);
        this.course = course;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(View o) {
        Intrinsics.checkNotNullParameter(((View) o), "it");
        // getPrices() is null-checked first, so the size() call after && never runs on null; for
        // example, status "1" with an empty price list shows no sheet.
        if (course.getPrices() != null && course.getPrices().size() > 0 && StringsKt.equals(course.getTransaction_status(), "1", true)) {
            PurchaseHistoryAdapter purchaseHistoryAdapter = this.fragment;
            Context context = purchaseHistoryAdapter.getContext();
            PurchaseHistoryItem purchaseHistoryItem = this.course;
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(purchaseHistoryItem, "course");
            try {
                // Clears every plan's selected flag so that a choice left from an earlier opening
                // of the sheet does not carry over.
                int size = purchaseHistoryItem.getPrices().size();
                for (int i = 0; i < size; i++) {
                    purchaseHistoryItem.getPrices().get(i).setIs_select(false);
                }
                // Each click builds a fresh dialog and replaces the adapter's bottomSheet, so
                // every later getBottomSheet() call in this method refers to this new sheet.
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.videosheetDialogTheme);
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "<set-?>");
                purchaseHistoryAdapter.bottomSheet = bottomSheetDialog;
                purchaseHistoryAdapter.getBottomSheet().setContentView(R.layout.top_up);
                Window window = purchaseHistoryAdapter.getBottomSheet().getWindow();
                Intrinsics.checkNotNull(window);
                WindowManager.LayoutParams attributes = window.getAttributes();
                Intrinsics.checkNotNull(attributes);
                attributes.windowAnimations = R.style.PauseDialogAnimation;
                purchaseHistoryAdapter.getBottomSheet().setCancelable(false);
                purchaseHistoryAdapter.getBottomSheet().setCanceledOnTouchOutside(true);
                // These lookups search the sheet's content, so they must come after
                // setContentView; the title view is null-checked before use, and the image view
                // only inside the cover branch.
                ImageView imageView = purchaseHistoryAdapter.getBottomSheet().findViewById(R.id.ibt_single_vd_iv);
                TextView textView = purchaseHistoryAdapter.getBottomSheet().findViewById(R.id.buy_now);
                TextView textView2 = purchaseHistoryAdapter.getBottomSheet().findViewById(R.id.cname);
                RecyclerView recyclerView = purchaseHistoryAdapter.getBottomSheet().findViewById(R.id.recycler_view_validy);
                Intrinsics.checkNotNull(textView2);
                textView2.setText(purchaseHistoryItem.getTitle());
                // With no cover image, the image view keeps whatever the layout gives it and no
                // load is started.
                if (purchaseHistoryItem.getCover_image() != null) {
                    Objects.requireNonNull(imageView);
                    RequestManager requestManager = Glide.with(context.getApplicationContext());
                    String cover_image = purchaseHistoryItem.getCover_image();
                    Intrinsics.checkNotNullExpressionValue(cover_image, "course.cover_image");
                    Intrinsics.checkNotNullParameter(" ", "pattern");
                    Pattern compile = Pattern.compile(" ");
                    Intrinsics.checkNotNullExpressionValue(compile, "compile(pattern)");
                    Intrinsics.checkNotNullParameter(compile, "nativePattern");
                    Intrinsics.checkNotNullParameter(cover_image, "input");
                    Intrinsics.checkNotNullParameter("%20", "replacement");
                    // Spaces in the cover path are replaced with %20 before loading, so "my
                    // course.jpg" becomes "my%20course.jpg".
                    String replaceAll = compile.matcher(cover_image).replaceAll("%20");
                    Intrinsics.checkNotNullExpressionValue(replaceAll, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
                    // The same placeholder is used while loading and on error; DATA caches the
                    // fetched source on disk, and the image is center-cropped and then cross-faded
                    // in.
                    RequestBuilder<Drawable> request = requestManager.load(replaceAll).apply(new RequestOptions().placeholder(R.mipmap.placeholder_16_9).error(R.mipmap.placeholder_16_9).diskCacheStrategy(DiskCacheStrategy.DATA).centerCrop());
                    RequestBuilder<Drawable> crossFadeRequest = request.transition(DrawableTransitionOptions.withCrossFade());
                    Intrinsics.checkNotNull(imageView);
                    crossFadeRequest.into(imageView);
                }
                if (purchaseHistoryItem.getPrices() != null && purchaseHistoryItem.getPrices().size() > 0) {
                    // Pre-selects the first plan, so the confirm handler's scan finds a selection
                    // when the user taps buy without choosing one.
                    purchaseHistoryItem.getPrices().get(0).setIs_select(true);
                    ExtendAdapter extendAdapter = new ExtendAdapter(context, purchaseHistoryItem.getPrices(), purchaseHistoryAdapter.getBottomSheet());
                    Intrinsics.checkNotNullParameter(extendAdapter, "<set-?>");
                    // The adapter is stored on PurchaseHistoryAdapter before it is attached to the
                    // list, because the confirm handler reads it from there.
                    purchaseHistoryAdapter.extendAdapter = extendAdapter;
                    Intrinsics.checkNotNull(recyclerView);
                    // Horizontal, so the plans scroll sideways.
                    recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    recyclerView.setHasFixedSize(true);
                    ExtendAdapter extendAdapter2 = purchaseHistoryAdapter.extendAdapter;
                    if (extendAdapter2 != null) {
                        recyclerView.setAdapter(extendAdapter2);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("extendAdapter");
                        throw null;
                    }
                }
                // The sheet is shown only after its content, window animation and plan list are
                // set up.
                if (!purchaseHistoryAdapter.getBottomSheet().isShowing()) {
                    purchaseHistoryAdapter.getBottomSheet().show();
                }
                Intrinsics.checkNotNull(textView);
                // The buy button calls ExtendValidityConfirmHandler through singleClick, with 500
                // as its second argument; the handler gets the same course, context and adapter.
                ViewUtilKt.singleClick(textView, 500, new ExtendValidityConfirmHandler(purchaseHistoryItem, context, purchaseHistoryAdapter));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return Unit.INSTANCE;
    }
}
