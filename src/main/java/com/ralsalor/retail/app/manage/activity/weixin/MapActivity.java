/*
 * Looks up the typed address with the platform Geocoder. It returns the address and the first
 * match's coordinates, as strings, under RESULT_OK.
 */
package com.ralsalor.retail.app.manage.activity.weixin;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.elnolin.retail.app.manage.R;

import java.io.IOException;
import java.util.List;

/**
 * 地址定位：按输入的地址查出经纬度，返回 address、lat、lng
 */
public class MapActivity extends TitleActivity implements View.OnClickListener {

    private EditText mAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_select);
        setTitleRes(R.string.map_title);
        showBackbtn();
        mAddress = (EditText) findViewById(R.id.map_address);
        findViewById(R.id.map_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String address = mAddress.getText().toString().trim();
        List<Address> found = null;
        try {
            // An empty address skips the lookup, and at most one match is asked for.
            found = address.isEmpty() ? null : new Geocoder(this).getFromLocationName(address, 1);
        } catch (IOException e) {
            // A lookup I/O failure is treated like no match and shows the same error.
            found = null;
        }
        if (found == null || found.isEmpty()) {
            new ErrDialog(this, getString(R.string.map_not_found)).show();
            return;
        }
        Intent data = new Intent();
        data.putExtra("address", address);
        // The coordinates are sent as string forms of the doubles, not as numbers.
        data.putExtra("lat", String.valueOf(found.get(0).getLatitude()));
        data.putExtra("lng", String.valueOf(found.get(0).getLongitude()));
        setResult(RESULT_OK, data);
        finish();
    }
}
