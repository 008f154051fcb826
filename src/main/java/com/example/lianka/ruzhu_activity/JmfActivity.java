/*
 * Shows the activity_jmf layout and nothing more; it keeps no state and handles no input.
 */
package com.example.lianka.ruzhu_activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.lianka.R;

public class JmfActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jmf);


    }

}
