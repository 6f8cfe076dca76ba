/*
 * Builds a small popup for a chat message whose copy and withdraw buttons are shown or hidden
 * once, at construction. Copy puts the given text on the clipboard and shows a toast. Withdraw
 * dismisses the popup and reports the stored position through PopMsgCallBack. show measures the
 * content so it can place the popup above the anchor view and centred on it.
 */
package com.vellator.doctor.view.window;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.vellator.doctor.R;

/**
 * 聊天消息长按弹窗：复制、撤回。"复制" shows only when there is text, "撤回" only when the
 * message may be withdrawn. The popup sits centred above the pressed message.
 */
public class ConsultPopWindow {
    private PopupWindow mPopupWindow;
    private View mContentView;

    /**
     * @param content   可复制的文本，为空时不显示复制
     * @param canRevert 是否显示撤回
     * @param position  消息在列表中的位置，撤回时回传
     */
    public ConsultPopWindow(final Context context, final String content, boolean canRevert, final int position, final PopMsgCallBack callBack) {
        mContentView = LayoutInflater.from(context).inflate(R.layout.window_consult_pop, null);
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with a background drawable, so a touch outside or the back key closes it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View copy = mContentView.findViewById(R.id.tv_consult_pop_copy);
        View revert = mContentView.findViewById(R.id.tv_consult_pop_revert);
        copy.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        revert.setVisibility(canRevert ? View.VISIBLE : View.GONE);

        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // A plain-text clip with no label.
                clipboard.setPrimaryClip(ClipData.newPlainText(null, content));
                Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
                mPopupWindow.dismiss();
            }
        });
        revert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                // Dismisses before the callback, so the popup is already gone whatever the
                // callback does to the list.
                callBack.actionRevert(position);
            }
        });
    }

    public void show(View anchor) {
        // Measures with no limits because the content has not been laid out before the first show,
        // and the offsets below need its real size.
        mContentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Centres horizontally, e.g. an anchor 600px wide and a popup 200px wide give xOff 200.
        int xOff = (anchor.getWidth() - mContentView.getMeasuredWidth()) / 2;
        // showAsDropDown places the popup under the anchor; moving it up by both heights puts its
        // bottom at the anchor's top, e.g. 100 + 80 gives -180.
        int yOff = -(anchor.getHeight() + mContentView.getMeasuredHeight());
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
    }

    /**
     * 弹窗操作回调
     */
    public interface PopMsgCallBack {
        /**
         * 撤回 position 处的消息
         */
        void actionRevert(int revertPos);
    }
}
