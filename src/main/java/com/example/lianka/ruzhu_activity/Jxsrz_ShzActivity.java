/*
 * Displays the activity_jxsrz_shz layout only; it loads no data, keeps no state and handles no
 * clicks in code.
 */
package com.example.lianka.ruzhu_activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.lianka.R;

public class Jxsrz_ShzActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jxsrz_shz);
    }
}
