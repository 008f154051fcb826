/*
 * Only shows the activity_bzj layout: onCreate calls the superclass and sets the content view,
 * with no bindings or input handling.
 */
package com.example.lianka.ruzhu_activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.lianka.R;

public class BzjActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bzj);
    }
}
