/*
 * Confirms a validity-extension purchase from the top-up sheet that TopUpDialogClickHandler opens.
 * It first checks that one of the course's price plans is marked selected; if none is, it shows a
 * toast and stops. Otherwise it reads the chosen plan from the adapter's extendAdapter and stores
 * the course, price and plan id on the PurchaseHistoryAdapter. It then starts a payment request
 * through ApiCaller with that same adapter.
 */
package app.purchasehistory;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.myapp.android.model.ExtendValidity;
import com.myapp.android.purchasehistory.model.PurchaseHistoryItem;

import app.course.adapter2.ExtendAdapter;
import app.sync.ApiCaller;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.util.Objects;

public final class ExtendValidityConfirmHandler extends Lambda<Unit> implements Function1<View, Unit> {

    public final PurchaseHistoryItem course;

    public final Context context;

    public final PurchaseHistoryAdapter fragment;

    public ExtendValidityConfirmHandler(PurchaseHistoryItem course, Context context, PurchaseHistoryAdapter fragment) {
        super(1);
        this.course = course;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(View v) {
        Intrinsics.checkNotNullParameter(((View) v), "it");
        String str = "";
        // Scans the plans in order and stops at the first selected one; with an empty price list
        // the loop never runs.
        int size = this.course.getPrices().size();
        int i = 0;
        while (true) {
            if (i >= size) {
                break;
            } else if (this.course.getPrices().get(i).isIs_select()) {
                // Records the index as text, so index 0 gives "0", which is still non-empty; str
                // stays empty only when the scan finds no selected plan.
                str = str + i;
                break;
            } else {
                i++;
            }
        }
        if (StringsKt.equals(str, "", true)) {
            Toast.makeText(this.context, "Select extend validity plan", Toast.LENGTH_SHORT).show();
        } else {
            // extendAdapter is set when the top-up sheet builds its plan list; if it is still null
            // here, the else branch throws an uninitialized-property exception and no request is
            // sent.
            ExtendAdapter extendAdapter = this.fragment.extendAdapter;
            if (extendAdapter != null) {
                ExtendValidity selectedValidity = extendAdapter.getSelectedValidity();
                PurchaseHistoryAdapter purchaseHistoryAdapter = this.fragment;
                Intrinsics.checkNotNullExpressionValue(selectedValidity.getValidity(), "selectedValidity.validity");
                String id = selectedValidity.getId();
                Intrinsics.checkNotNullExpressionValue(id, "selectedValidity.id");
                String price = selectedValidity.getPrice();
                Intrinsics.checkNotNullExpressionValue(price, "selectedValidity.price");
                PurchaseHistoryItem purchaseHistoryItem = this.course;
                Objects.requireNonNull(purchaseHistoryAdapter);
                Intrinsics.checkNotNullParameter(purchaseHistoryItem, "<set-?>");
                // These three fields are written before the request, so the adapter handed to
                // ApiCaller already holds the course, amount and plan id.
                purchaseHistoryAdapter.course = purchaseHistoryItem;
                purchaseHistoryAdapter.amount = price;
                purchaseHistoryAdapter.extenderId = id;
                new ApiCaller(purchaseHistoryAdapter, purchaseHistoryAdapter.getContext()).callApi("https://api.learnhub.example/index.php/api/payment/f_payment", "", true, false);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("extendAdapter");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
