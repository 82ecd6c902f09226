/*
 * Shows a notice screen whose back button closes it and whose continue button returns to the home
 * screen. Views are bound in onCreate after the layout is set, and the listeners are attached
 * right after binding, since the fields are null until then.
 */
package com.oblenia.sojournorient.home.deal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblenia.sojournorient.OrientApplication;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.base.BaseActivity;
import com.oblenia.sojournorient.home.HomeActivity;

public class ShoppingSuccessActivity extends BaseActivity {
    @Bind(R.id.BtnCancel)
    TextView BtnCancel;
    @Bind(R.id.Title)
    TextView Title;
    @Bind(R.id.BtnCommit)
    TextView BtnCommit;
    @Bind(R.id.line_one)
    View lineOne;
    @Bind(R.id.tv_go_on_buy)
    TextView tvGoOnBuy;
    @Bind(R.id.tv_look_community_info)
    TextView tvLookCommunityInfo;
    @Bind(R.id.tv_look_community_theme)
    TextView tvLookCommunityTheme;

    /**
     * Opens the screen with no extras; nothing here reads the intent.
     */
    public static void jumpToShoppingSuccessActivity(Context context) {
        Intent intent = new Intent(context, ShoppingSuccessActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_success);
        ButterKnife.bind(this);
        Title.setText("提示");
        // The back button only finishes this screen, leaving earlier activities in place.
        BtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvGoOnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the application's exit and then starts HomeActivity with the extra "index"
                // set to 1 (the deal tab). The key and value must match what HomeActivity reads.
                OrientApplication.getInstance().exit();
                Intent intent = new Intent(ShoppingSuccessActivity.this, HomeActivity.class);
                intent.putExtra("index", 1);
                startActivity(intent);
            }
        });
    }
}
