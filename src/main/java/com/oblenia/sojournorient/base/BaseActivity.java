package com.oblenia.sojournorient.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.oblenia.sojournorient.OrientApplication;

public class BaseActivity extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every subclass instance is added to the application-wide activity list once
        // super.onCreate has run, and leaves it when destroyed.
        OrientApplication.getInstance().activityArrayList.add(this);
    }

    @Override
    protected void onDestroy() {
        OrientApplication.getInstance().activityArrayList.remove(this);
        super.onDestroy();
    }


}
