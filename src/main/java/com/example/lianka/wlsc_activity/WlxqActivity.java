/*
 * Displays the activity_wlxq layout on creation; it adds no view lookups, listeners or state of
 * its own.
 */
package com.example.lianka.wlsc_activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.lianka.R;

public class WlxqActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wlxq);
    }
}
