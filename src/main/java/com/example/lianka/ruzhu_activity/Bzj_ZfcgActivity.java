/*
 * Displays a fixed layout with no bound views, handlers or requests.
 */
package com.example.lianka.ruzhu_activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.lianka.R;

//支付成功
public class Bzj_ZfcgActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bzj_zfcg);
    }
}
