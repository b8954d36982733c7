/*
 * A dialog button handler that deletes one saved address. It stores the parsed address id and the
 * row's list position in fields of the sub-category activity. It then sends the delete-address
 * request through the activity's network helper with an empty body string, so the id and index
 * reach the rest of the flow through the activity, not through the call.
 */
package app.theme.listeners;

import android.content.DialogInterface;

import com.myapp.android.address.AddressData;
import com.myapp.android.theme.activity.SubCatActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteAddressClickListener implements DialogInterface.OnClickListener {
    public final SubCatActivity subCatActivity;
    public final AddressData addressData;
    public final int position;

    public DeleteAddressClickListener(SubCatActivity subCatActivity, AddressData addressData, int position) {
        this.subCatActivity = subCatActivity;
        this.addressData = addressData;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SubCatActivity subCatActivity = this.subCatActivity;
        AddressData addressData = this.addressData;
        int position = this.position;

        Intrinsics.checkNotNullParameter(subCatActivity, "this$0");
        Intrinsics.checkNotNullParameter(addressData, "$addressData");
        // The id is held as a string and parsed here, so a non-numeric id throws
        // NumberFormatException before any field is set or any request is sent.
        int addressId = Integer.parseInt(addressData.getId());

        subCatActivity.deleteAddressId = addressId;
        subCatActivity.selectedAddressIndex = position;
        subCatActivity.getNetworkCall().callApi("https://api.learnhub.example/index.php/api/users/delete_my_address", "", true, false);
    }
}
