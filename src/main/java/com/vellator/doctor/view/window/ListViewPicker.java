/*
 * Shows a bottom dialog with a list of strings, an optional title and a cancel button, where
 * chosen rows get their own text colour. The constructor only builds and fills the dialog. The
 * caller wires picks and cancel through setOnSelectListener and setCancelListener and closes the
 * dialog with dismiss. The two-argument constructor passes empty colour arrays, so every row uses
 * the normal colour.
 */
package com.vellator.doctor.view.window;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.vellator.doctor.R;

/**
 * 从屏幕底部弹出的选项列表，下面带取消按钮；标题默认隐藏。The caller decides what a pick or the
 * cancel button does, including dismissing.
 */
public class ListViewPicker {
    private Dialog mDialog;
    private ListView mListView;
    private TextView mTitle;
    private TextView mCancel;

    public ListViewPicker(String[] items, Context context) {
        this(items, new int[0], new int[0], context);
    }

    /**
     * @param colorIndexes 需要单独着色的选项下标
     * @param colors       与 colorIndexes 一一对应的文字颜色，如 {0} 与 {红色} 把第一项显示为红色
     */
    public ListViewPicker(String[] items, final int[] colorIndexes, final int[] colors, Context context) {
        mDialog = new Dialog(context);
        // Must come before setContentView, as Android requires for window features.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.picker_list_view);
        Window window = mDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mTitle = (TextView) mDialog.findViewById(R.id.tv_list_picker_title);
        mCancel = (TextView) mDialog.findViewById(R.id.tv_list_picker_cancel);
        mListView = (ListView) mDialog.findViewById(R.id.lv_list_picker);
        final int normalColor = Color.parseColor("#333333");
        mListView.setAdapter(new ArrayAdapter<String>(context, R.layout.item_list_picker, R.id.tv_list_picker_item, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                int color = normalColor;
                // A linear search on every bind; if an index appears twice the later colour wins,
                // and colors must be at least as long as colorIndexes.
                for (int i = 0; i < colorIndexes.length; i++) {
                    if (colorIndexes[i] == position) {
                        color = colors[i];
                    }
                }
                // Always set, so a recycled row that was coloured returns to normal when reused
                // for another position.
                textView.setTextColor(color);
                return textView;
            }
        });
    }

    public void setCancelListener(View.OnClickListener listener) {
        mCancel.setOnClickListener(listener);
    }

    public void setOnSelectListener(AdapterView.OnItemClickListener listener) {
        // Replaces any earlier listener; the dialog stays open after a pick unless the listener
        // calls dismiss.
        mListView.setOnItemClickListener(listener);
    }

    public void setTitleVisible(boolean visible) {
        mTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTitleText(String title) {
        mTitle.setText(title);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
