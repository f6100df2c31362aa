// Stand-in for the camera barcode scanner com.mining.app.zxing.MipcaActivityCapture: the code is typed in and returned as the scan result.
package com.mining.app.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class MipcaActivityCapture extends Activity {
    private EditText codeInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        codeInput = new EditText(this);
        codeInput.setSingleLine(true);
        codeInput.setHint("条形码");
        layout.addView(codeInput);
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleDecode(codeInput.getText().toString().trim());
            }
        });
        layout.addView(confirm);
        setContentView(layout);
    }

    private void handleDecode(String code) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("result", code);
        data.putExtra("deviceCode", code);
        setResult(RESULT_OK, data);
        finish();
    }
}
