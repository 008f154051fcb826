package com.example.lianka;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.example.lianka.activity.LogInActivity;

/**
 * The launcher. Without a session (the preference "password" that LogInActivity stores) it opens
 * the login screen and closes; otherwise it is the main screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        if (pref.getString("password", "").equals("")) {
            startActivity(new Intent(this, LogInActivity.class));
            finish();
            return;
        }
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        setContentView(R.layout.activity_main);
    }
}
