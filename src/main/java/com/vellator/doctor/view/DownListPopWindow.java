/*
 * Popup list of plain text rows that opens under an anchor view. The constructor builds an
 * ArrayAdapter over the strings, colours the row at selected, and uses mPicked to tell a pick from
 * any other dismissal; show() only places the popup.
 */
package com.vellator.doctor.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vellator.doctor.R;
import com.vellator.doctor.listener.OnListItemClickListener;

import java.util.List;

/**
 * 标题栏下方弹出的下拉列表，行高由调用方给出。The selected row is shown in blue. A pick is passed
 * to the listener with its position and text; closing the list any other way (the shaded area,
 * back key) calls onCancel.
 */
public class DownListPopWindow {
    private static final int COLOR_SELECTED = Color.parseColor("#3092FF");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    private PopupWindow mPopupWindow;
    /**
     * Set when a row is picked, so the dismiss that follows does not also report a cancel.
     */
    private boolean mPicked;

    /**
     * @param selected  当前选中项的下标
     * @param rowHeight 每行的高度（像素）
     */
    public DownListPopWindow(Context context, final List<String> data, final OnListItemClickListener listener, final int selected, final int rowHeight) {
        View view = LayoutInflater.from(context).inflate(R.layout.window_down_list, null);
        // Full-size focusable popup: the shaded view outside the list takes taps, and the back key
        // can close it.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ListView listView = (ListView) view.findViewById(R.id.lv_down_list);
        listView.setAdapter(new ArrayAdapter<String>(context, R.layout.item_down_list, R.id.tv_down_list_name, data) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // item_down_list's root must be the TextView tv_down_list_name, since the row
                // ArrayAdapter returns is cast to it.
                TextView textView = (TextView) super.getView(position, convertView, parent);
                // Height and colour are set on every call, since rows are reused across positions.
                textView.getLayoutParams().height = rowHeight;
                // For example, selected 2 shows the third row in COLOR_SELECTED and all others in
                // COLOR_NORMAL.
                textView.setTextColor(position == selected ? COLOR_SELECTED : COLOR_NORMAL);
                return textView;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Set before dismiss, which runs the dismiss listener; without it a pick would
                // also report a cancel.
                mPicked = true;
                mPopupWindow.dismiss();
                // The listener gets the picked position and its string after the popup closes.
                listener.onItemClick(position, data.get(position));
            }
        });
        view.findViewById(R.id.v_down_list_shadow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The shaded area and the back key arrive here with nothing picked.
                if (!mPicked) {
                    listener.onCancel();
                }
            }
        });
    }

    /**
     * 显示在 anchor 正下方
     */
    public void show(View anchor) {
        mPopupWindow.showAsDropDown(anchor);
    }
}
