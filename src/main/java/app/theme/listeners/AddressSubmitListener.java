/*
 * On a submit click, validates the address dialog's fields and, once all of them pass, copies them
 * into the activity's addressForm and starts the add/update address request. The checks run in a
 * fixed order (name, first address line, state, city, pincode, pincode length, mobile presence,
 * mobile pattern), and the first failure shows a short toast and stops. State and city are read
 * from ids and views already held by SubCatActivity, so both must be selected before submitting.
 * When addressData is non-null, it supplies the existing id and delivery price.
 */
package app.theme.listeners;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.myapp.android.address.Address;
import com.myapp.android.address.AddressData;
import com.myapp.android.encryptionModel.EncryptionData;
import com.myapp.android.theme.activity.SubCatActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class AddressSubmitListener implements View.OnClickListener {

    public final EditText nameField;

    public final SubCatActivity activity;

    public final EditText addressField;

    public final EditText pincodeField;

    public final EditText mobileField;

    public final Dialog addressDialog;

    public final EditText addressTwoField;

    public final AddressData addressData;

    public AddressSubmitListener(EditText nameField, SubCatActivity activity, EditText addressField, EditText pincodeField, EditText mobileField, Dialog addressDialog, EditText addressTwoField, AddressData addressData) {
        super();
        this.nameField = nameField;
        this.activity = activity;
        this.addressField = addressField;
        this.pincodeField = pincodeField;
        this.mobileField = mobileField;
        this.addressDialog = addressDialog;
        this.addressTwoField = addressTwoField;
        this.addressData = addressData;
    }

    @Override
    public final void onClick(View view) {
        EditText et0 = nameField;
        SubCatActivity activity = this.activity;
        EditText param = addressField;
        EditText et = pincodeField;
        EditText et1 = mobileField;
        Dialog dialog = addressDialog;
        EditText et11 = addressTwoField;
        AddressData addressData = this.addressData;
        String nameField12 = "Name field is required";
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$addressDailog");
        if (TextUtils.isEmpty(et0.getText().toString())) {
            Toast.makeText(activity, nameField12, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(param.getText().toString())) {
            Toast.makeText(activity, "Address field is required", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(activity.stateId)) {
            Toast.makeText(activity, "State field is required", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(activity.cityId)) {
            Toast.makeText(activity, "City field is required", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(et.getText().toString())) {
            Toast.makeText(activity, "Pincode field is required", Toast.LENGTH_SHORT).show();
        } else {
            // Only a minimum length of 6 is enforced here and the characters are not examined; for
            // example, "11000" falls through to the invalid pincode toast.
            if (et.getText().toString().length() >= 6) {
                if (TextUtils.isEmpty(et1.getText().toString().trim())) {
                    Toast.makeText(activity, "Mobile field is required", Toast.LENGTH_SHORT).show();
                    return;
                }
                String mobile = et1.getText().toString().trim();
                // Patterns.PHONE is a broad pattern, so many number formats pass rather than one
                // fixed-length mobile format.
                if (!Patterns.PHONE.matcher(mobile).matches()) {
                    Toast.makeText(activity, "Please enter valid mobile number", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog is closed before the form is filled and the request is sent.
                dialog.dismiss();
                dialog.cancel();
                EncryptionData addressForm = activity.addressForm;
                TextView cityView = activity.cityView;
                // If cityView is null, String.valueOf yields the text "null", and that text
                // becomes the city.
                addressForm.setCity(String.valueOf(cityView != null ? cityView.getText() : null).trim());
                activity.addressForm.setPhone(et1.getText().toString().trim());
                activity.addressForm.setName(et0.getText().toString().trim());
                TextView stateView = activity.stateView;
                // The state text is lowercased with Locale.ROOT so the result does not depend on
                // the device locale, while the city keeps its original case.
                String state = String.valueOf(stateView != null ? stateView.getText() : null).toLowerCase(Locale.ROOT);
                activity.addressForm.setState(state);
                // The pincode is stored untrimmed, unlike the other text fields.
                activity.addressForm.setPincode(et.getText().toString());
                activity.addressForm.setAddressOne(param.getText().toString().trim());
                activity.addressForm.setAddressTwo(et11.getText().toString().trim());
                Address address;
                String deliveryPrice;
                // The delivery price falls back to "0" when addressData, its address, or that
                // address's delivery price is null.
                if (addressData == null || (address = addressData.getAddress()) == null
                        || (deliveryPrice = address.getDelivery_price()) == null) {
                    deliveryPrice = "0";
                }
                activity.addressForm.setDelivery_price(deliveryPrice);
                String id;
                // An empty id is sent when there is no addressData or it has no id.
                if (addressData == null || (id = addressData.getId()) == null) {
                    id = "";
                }
                activity.addressForm.setId(id);
                activity.addressForm.setState_id(activity.stateId);
                activity.addressForm.setCity_id(activity.cityId);
                // The country is set to INDIA on every submission.
                activity.addressForm.setCountry("INDIA");
                activity.getNetworkCall().callApi("https://api.learnhub.example/index.php/api/users/add_update_address", "", true, false);
                return;
            }
            // Reached only when the pincode is non-empty but shorter than 6 characters.
            Toast.makeText(activity, "Please enter valid pincode", Toast.LENGTH_SHORT).show();
        }
    }
}
