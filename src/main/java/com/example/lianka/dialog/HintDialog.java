package com.example.lianka.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.lianka.R;

/**
 * A short message with an icon for its kind: 1 asks for an input, 2 tells of a failure,
 * 3 of a success. With autoDismiss it closes itself after a moment.
 */
public class HintDialog extends Dialog {

    private final String text;
    private final int type;
    private final boolean autoDismiss;

    public HintDialog(Context context, int style, String text, int type, boolean autoDismiss) {
        super(context, style);
        this.text = text;
        this.type = type;
        this.autoDismiss = autoDismiss;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hint_dialog);
        setCanceledOnTouchOutside(true);
        ((TextView) findViewById(R.id.tv_hint_text)).setText(text);
        int icon = type == 3 ? R.mipmap.hint_success : type == 2 ? R.mipmap.hint_error : R.mipmap.hint_check;
        ((ImageView) findViewById(R.id.iv_hint_icon)).setImageResource(icon);
    }

    @Override
    public void show() {
        super.show();
        if (autoDismiss) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (isShowing()) {
                    dismiss();
                }
            }, 1500);
        }
    }
}
