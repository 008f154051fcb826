/*
 * A dialog showing a progress spinner with one line of caller-supplied text, which the user cannot
 * dismiss.
 */
package com.example.lianka.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.example.lianka.R;

/**
 * A spinner with an optional line of text, shown while a request runs.
 */
public class LoadingDialog extends Dialog {

    private final String text;

    public LoadingDialog(Context context, int style, String text, int type) {
        super(context, style);
        this.text = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_dialog);
        // The back key can't close it; the caller has to dismiss it, as DpflFragment does on both
        // reply and error.
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_loading_text)).setText(text);
    }
}
