/*
 * Test screen where the user types a latitude and longitude into two fields and taps the decode
 * view; the click handler requires both fields to be filled and to parse as doubles, and shows the
 * same input prompt toast otherwise.
 */
package com.calleza.msjz.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calleza.msjz.util.AndroidUtilities;
import com.selratro.lmjz.R;

public class LocationTestActivity extends AppCompatActivity {

    private TextView decodeView;
    private EditText latitudeEdit, longitudeEdit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_test);
        ImageButton returnImage = (ImageButton) findViewById(R.id.capture_imageview_back);
        latitudeEdit = (EditText) findViewById(R.id.ed_lat);
        longitudeEdit = (EditText) findViewById(R.id.ed_lng);
        decodeView = (TextView) findViewById(R.id.tv_decode);
        TextView detail = (TextView) findViewById(R.id.tv_detail);
        TextView bdLat = (TextView) findViewById(R.id.tv_bdlat);
        TextView bdLng = (TextView) findViewById(R.id.tv_bdlng);
        decodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String lantStr = latitudeEdit.getText().toString().trim();
                String lngStr = longitudeEdit.getText().toString().trim();
                // Input is trimmed first, so a field holding only spaces counts as empty.
                if (TextUtils.isEmpty(lantStr) || TextUtils.isEmpty(lngStr)) {
                    AndroidUtilities.toast(LocationTestActivity.this,"请输入经纬度");
                } else {
                    try {
                        // Double.valueOf accepts inputs such as "39.9" or "1e3"; text like "abc"
                        // throws NumberFormatException and reaches the same toast as empty input.
                        double latitude = Double.valueOf(lantStr);
                        double longitude = Double.valueOf(lngStr);
                    } catch (NumberFormatException e) {
                        AndroidUtilities.toast(LocationTestActivity.this,"请输入经纬度");
                    }
                }
            }
        });


    }
}
