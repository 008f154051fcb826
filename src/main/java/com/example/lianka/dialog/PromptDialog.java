/*
 * Shows a text with a confirm button and a cancel button, labelled 确定 and 取消 unless renamed. Each
 * tap is passed to the listener together with this dialog, and the listener decides whether to
 * close it.
 */
package com.example.lianka.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.example.lianka.R;

/**
 * A question with two answers. Each button hands the dialog to the listener, which closes it.
 */
public class PromptDialog extends Dialog {

    public interface OnClickListener {
        void onCancelClick(Dialog dialog, boolean confirm);

        void onConfimClick(Dialog dialog, boolean confirm);
    }

    private final String text;
    private final OnClickListener listener;
    /**
     * The labels are read in onCreate, which runs on the first show, so the setters take effect
     * only if called before then.
     */
    private String positiveName = "确定";
    private String negativeName = "取消";

    public PromptDialog(Context context, int style, String text, OnClickListener listener) {
        super(context, style);
        this.text = text;
        this.listener = listener;
    }

    public void setPositiveName(String positiveName) {
        this.positiveName = positiveName;
    }

    public void setNegativeName(String negativeName) {
        this.negativeName = negativeName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prompt_dialog);
        ((TextView) findViewById(R.id.tv_prompt_text)).setText(text);
        TextView positive = findViewById(R.id.tv_prompt_positive);
        TextView negative = findViewById(R.id.tv_prompt_negative);
        positive.setText(positiveName);
        negative.setText(negativeName);
        // Neither button dismisses anything itself; the listener, which must not be null, has to
        // call dismiss on the dialog it receives.
        positive.setOnClickListener(v -> listener.onConfimClick(this, true));
        negative.setOnClickListener(v -> listener.onCancelClick(this, true));
    }
}
