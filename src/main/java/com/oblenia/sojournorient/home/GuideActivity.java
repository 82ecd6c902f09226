/*
 * Shows the guide layout; tapping the start button opens HomeActivity and finishes this screen.
 */
package com.oblenia.sojournorient.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.oblenia.sojournorient.R;

/**
 * 首次启动的引导页
 */
public class GuideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GuideActivity.this, HomeActivity.class));
                // Finishing removes the guide from the back stack, so Back on the home screen does
                // not return here.
                finish();
            }
        });
    }
}
