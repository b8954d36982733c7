/*
 * Handles the request to extend a purchased course's validity. It checks that one of the purchase
 * item's price plans is marked selected and shows a toast if none is. Otherwise it copies the
 * purchase item and the id and price of the plan selected in the activity's extendAdapter onto
 * PurchasedCourseDetailActivity, then starts the payment request through an ApiCaller built on
 * that activity.
 */
package app.purchase;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.myapp.android.model.ExtendValidity;
import com.myapp.android.purchasehistory.PurchasedCourseDetailActivity;
import com.myapp.android.purchasehistory.model.PurchaseHistoryItem;

import app.course.adapter2.ExtendAdapter;
import app.sync.ApiCaller;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class ExtendValidityClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final PurchaseHistoryItem purchaseItem;
    public final Context context;
    public final PurchasedCourseDetailActivity activity;

    public ExtendValidityClickListener(PurchaseHistoryItem item, Context context, PurchasedCourseDetailActivity activity) {
        super(1);
        this.purchaseItem = item;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public Unit invoke(View obj) {
        View view = (View) obj;
        String val = "";

        // Records only the index of the first selected plan, as a string; val stays "" when no
        // plan is selected or the list is empty, which triggers the toast below.
        int i = 0;
        for (int size = this.purchaseItem.getPrices().size(); i < size; ++i) {
            if (((ExtendValidity)this.purchaseItem.getPrices().get(i)).isIs_select()) {
                val = "" + i;
                break;
            }
        }

        if (StringsKt.equals(val, "", true)) {
            Toast.makeText(this.context, "Select extend validity plan", Toast.LENGTH_SHORT).show();
        } else {
            ExtendAdapter adapter = this.activity.extendAdapter;

            // A null extendAdapter means the late property was never set; the helper throws, so
            // the throw null is never reached.
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("extendAdapter");

                 throw null;
            }

            // The plan is read back from the adapter, not from the index found above, which serves
            // only as the "something is selected" test.
            ExtendValidity selectedValidity = adapter.getSelectedValidity();
            PurchasedCourseDetailActivity detailActivity = this.activity;
            // Validity is checked for null but not kept.
            Intrinsics.checkNotNullExpressionValue(selectedValidity.getValidity(), "selectedValidity.validity");
            String id = selectedValidity.getId();
            Intrinsics.checkNotNullExpressionValue(id, "selectedValidity.id");
            String price = selectedValidity.getPrice();
            Intrinsics.checkNotNullExpressionValue(price, "selectedValidity.price");
            // These fields are written before callApi, so the activity already holds the course,
            // amount and extender id when the request starts.
            detailActivity.course = this.purchaseItem;
            detailActivity.amount = price;
            detailActivity.extender_id = id;
            Context activityContext = detailActivity.getContext();
            Intrinsics.checkNotNull(activityContext);
            (new ApiCaller(detailActivity, activityContext)).callApi("https://api.coursehub.example/index.php/api/payment/f_payment", "", true, false);
        }

        return Unit.INSTANCE;
    }
}
