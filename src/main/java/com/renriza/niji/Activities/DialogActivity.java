/*
 * Shows a dialog-styled screen: onCreate hides the title bar, sizes the window to full width and
 * content height over a transparent background, then wires two controls. The close icon finishes
 * the activity. The apply button shows a short "Code sent successfully" toast and then finishes;
 * nothing else is sent or stored here.
 */
package com.renriza.niji.Activities;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.renriza.niji.R;

public class DialogActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features can't be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_myauthenticator_app);

        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        final ImageView bntCancelDialog = (ImageView) findViewById(R.id.btnCancelDialog);
        final Button btnSend = (Button) findViewById(R.id.dialog_cl_btn_apply);

        bntCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(DialogActivity.this, "Code sent successfully", Toast.LENGTH_SHORT).show();
                finish();
            }
        });

    }
}
