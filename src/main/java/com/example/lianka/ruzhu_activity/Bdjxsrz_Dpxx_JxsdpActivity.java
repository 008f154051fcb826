/*
 * Only displays a fixed layout: onCreate calls the superclass and sets
 * activity_bdjxsrz_dpxx_jxsdp, binding no views and handling no input.
 */
package com.example.lianka.ruzhu_activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.lianka.R;

public class Bdjxsrz_Dpxx_JxsdpActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bdjxsrz_dpxx_jxsdp);
    }
}
