/*
 * Builds a dialog anchored to the bottom of the screen, with a title, a column of tappable text
 * rows and a cancel row. builder() must run first, because it inflates the layout and creates the
 * dialog that every other method uses; calling any of them before it throws NullPointerException.
 * Rows appear in the order they are added, numbered from 1, and show() displays the result.
 */
package com.example.lianka.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.lianka.R;

/**
 * A list of choices that slides up from the bottom, with a title and 取消.
 */
public class ActionSheetDialog {

    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E"), Black("#333333");

        /**
         * Hex colour string, parsed by Color.parseColor when a row is added.
         */
        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private TextView title;
    private LinearLayout items;
    private int count;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.action_sheet_dialog, null);
        title = view.findViewById(R.id.tv_sheet_title);
        items = view.findViewById(R.id.ll_sheet_items);
        // The lambda reads the dialog field only when tapped, by which time the next line has
        // assigned it.
        view.findViewById(R.id.tv_sheet_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // Full width and the height of its content; with bottom gravity the sheet lies along the
        // lower edge of the screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setTitle(String text) {
        title.setText(text);
        title.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /** Adds a choice; which counts the choices from 1. */
    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, OnSheetItemClickListener listener) {
        // Pre-increment, so the first row gets 1 and the third gets 3; count is never reset, so
        // more rows added later continue the numbering.
        final int which = ++count;
        TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.action_sheet_item, items, false);
        item.setText(text);
        // A null colour falls back to Black, #333333.
        item.setTextColor(Color.parseColor((color == null ? SheetItemColor.Black : color).name));
        item.setOnClickListener(v -> {
            // The sheet closes before the listener runs, and it closes even when no listener was
            // given.
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(which);
            }
        });
        items.addView(item);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
