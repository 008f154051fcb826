/*
 * Displays the activity_shcg layout only, with no state, network calls or click handlers of its
 * own.
 */
package com.example.lianka.ruzhu_activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.lianka.R;

/**
 * 审核成功
 */

public class ShcgActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shcg);
    }
}
