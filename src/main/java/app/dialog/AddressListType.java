/*
 * Gson type token for a list of ServeGoodsAddress, so the picker can deserialize the asset into
 * typed entries; the owner reference is only stored.
 */
package app.dialog;

import com.google.gson.reflect.TypeToken;
import com.melvitia.bean.goods.ServeGoodsAddress;

import java.util.List;

class AddressListType extends TypeToken<List<ServeGoodsAddress>> {
    private final AddressPickerDialog owner;

    AddressListType(AddressPickerDialog addressPickerDialog) {
        this.owner = addressPickerDialog;
    }
}
