/*
 * Popup list of name-and-count rows that opens under an anchor view. The constructor builds the
 * list and uses the shared mPicked flag to send a pick to onItemClick and any other dismissal to
 * onCancel. show() caps the list height before showing. The popup fills the area below the anchor,
 * and a tap on the shaded part outside the list closes it.
 */
package com.vellator.doctor.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vellator.doctor.R;
import com.vellator.doctor.entity.DownListNumModel;
import com.vellator.doctor.listener.OnListItemClickListener;

import java.util.List;

/**
 * 标题下方弹出的带数量的下拉列表，每行显示名称和数量。The list grows with its rows up to the given
 * height and scrolls beyond it. A pick is passed to the listener with its position and name;
 * closing the list any other way calls onCancel.
 */
public class DownListNumPopWindow {
    private static final int COLOR_SELECTED = Color.parseColor("#3092FF");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    private PopupWindow mPopupWindow;
    private ListView mListView;
    private int mMaxHeight;
    /**
     * Set when a row is picked, so the dismiss that follows does not also report a cancel.
     */
    private boolean mPicked;

    /**
     * @param selected  当前选中项的下标
     * @param maxHeight 列表的最大高度（像素）
     */
    public DownListNumPopWindow(final Context context, final List<DownListNumModel> data, final OnListItemClickListener listener,
                                final int selected, int maxHeight) {
        mMaxHeight = maxHeight;
        View view = LayoutInflater.from(context).inflate(R.layout.window_down_list, null);
        // Full-size focusable popup: the shaded view takes taps outside the list, and the back key
        // can close it.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mListView = (ListView) view.findViewById(R.id.lv_down_list);
        mListView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public Object getItem(int position) {
                return data.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are reused; name, colour and count are set every time so a recycled row
                // shows nothing from its previous position.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_down_list_num, parent, false);
                }
                TextView name = (TextView) convertView.findViewById(R.id.tv_down_list_name);
                TextView num = (TextView) convertView.findViewById(R.id.tv_down_list_num);
                DownListNumModel model = data.get(position);
                name.setText(model.name);
                // Only the row at selected is blue; for example, selected 0 colours the first
                // name.
                name.setTextColor(position == selected ? COLOR_SELECTED : COLOR_NORMAL);
                num.setText(String.valueOf(model.num));
                return convertView;
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Set before dismiss, because dismiss runs the dismiss listener, which would
                // otherwise report a cancel too.
                mPicked = true;
                mPopupWindow.dismiss();
                // The listener is told after the popup is gone, with the row position and its
                // name.
                listener.onItemClick(position, data.get(position).name);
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
                // Tapping the shaded area or pressing back arrives here with mPicked false.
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
        // Sums the row heights (fixed in item_down_list_num); past mMaxHeight the list is fixed at
        // that height and scrolls.
        int total = 0;
        // Each row is inflated once more here, off screen, only to read its layout height.
        for (int i = 0; i < mListView.getAdapter().getCount(); i++) {
            View row = mListView.getAdapter().getView(i, null, mListView);
            // For example, ten rows of 120 px with 1 px dividers total 1210, so a mMaxHeight of
            // 800 fixes the list at 800 px.
            total += row.getLayoutParams().height + mListView.getDividerHeight();
        }
        // At or under the limit, the layout's own height is kept.
        if (total > mMaxHeight) {
            // Changed before showAsDropDown so the popup's first layout uses it.
            mListView.getLayoutParams().height = mMaxHeight;
        }
        mPopupWindow.showAsDropDown(anchor);
    }
}
