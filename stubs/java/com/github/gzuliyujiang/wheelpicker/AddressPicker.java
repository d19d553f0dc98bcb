package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.util.Log;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.utility.AddressJsonParser;
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;

import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for AndroidPicker's address picker (com.github.gzuliyujiang.wheelpicker), which no
 * registry reachable here serves: a bottom dialog with linked province, city and county wheels,
 * filled from an address JSON file in the app's assets; ok tells the listener the selection.
 */
public class AddressPicker extends ModalDialog {

    /** Modes of setAddressMode. */
    public static final int PROVINCE_CITY_COUNTY = 0;
    public static final int PROVINCE_CITY = 1;

    private final LinkageWheelLayout wheelLayout;
    private OnAddressPickedListener onAddressPickedListener;

    public AddressPicker(Activity activity) {
        super(activity);
        wheelLayout = new LinkageWheelLayout(activity);
        setBodyView(wheelLayout);
    }

    /**
     * Reads the asset at assetPath with the parser. Mode 0 picks province, city and county;
     * mode 1 province and city. An unreadable file leaves the wheels empty.
     */
    public void setAddressMode(String assetPath, int mode, AddressJsonParser parser) {
        try (InputStream in = activity.getAssets().open(assetPath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            wheelLayout.setData(parser.parseData(new String(out.toByteArray(), StandardCharsets.UTF_8)), mode != PROVINCE_CITY);
        } catch (IOException | JSONException e) {
            Log.w("AddressPicker", "cannot read address data " + assetPath, e);
        }
    }

    /** Selects by name or code. */
    public void setDefaultValue(Object province, Object city, Object county) {
        wheelLayout.setDefaultValue(province, city, county);
    }

    public LinkageWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setOnAddressPickedListener(OnAddressPickedListener onAddressPickedListener) {
        this.onAddressPickedListener = onAddressPickedListener;
    }

    @Override
    protected void onOk() {
        if (onAddressPickedListener != null && wheelLayout.getSelectedProvince() != null) {
            onAddressPickedListener.onAddressPicked(wheelLayout.getSelectedProvince(), wheelLayout.getSelectedCity(), wheelLayout.getSelectedCounty());
        }
    }
}
