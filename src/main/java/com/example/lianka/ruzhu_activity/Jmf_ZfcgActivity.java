/*
 * Shows the activity_jmf_zfcg layout and nothing more, with no state, data loading or click
 * handling in code.
 */
package com.example.lianka.ruzhu_activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.lianka.R;

public class Jmf_ZfcgActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jmf_zfcg);
    }
}
