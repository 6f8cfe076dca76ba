/*
 * Builds a share dialog anchored to the bottom of the screen once, in the constructor, and hands
 * each choice to one UMengShare made from the same constructor values. Each option button closes
 * the dialog before starting its share, and cancel only closes it. The dialog is kept, so show can
 * reopen the same panel.
 */
package com.vellator.doctor.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.vellator.doctor.R;
import com.vellator.doctor.util.UMengShare;

/**
 * 分享面板：从屏幕底部弹出，可分享到微信好友、朋友圈或邮件。The share itself goes through
 * UMengShare, built from the same six values.
 */
public class ShareBoardPicker {
    private Dialog mDialog;
    private UMengShare mShare;

    /**
     * @param imageUrl      分享图片地址，为空时用应用图标
     * @param weixinContent 微信好友分享的描述
     * @param circleContent 朋友圈分享的描述
     */
    public ShareBoardPicker(Activity activity, String title, String shareUrl, String imageUrl,
                            String weixinContent, String circleContent) {
        mShare = new UMengShare(activity, title, shareUrl, imageUrl, weixinContent, circleContent);

        mDialog = new Dialog(activity);
        // requestWindowFeature has to come before setContentView.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.picker_share_board);
        Window window = mDialog.getWindow();
        // The transparent background removes the dialog's default frame. Bottom gravity with a
        // MATCH_PARENT width gives a full-width sheet whose height follows its content.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // These views are looked up in the content set above, so setContentView must stay before
        // these calls.
        mDialog.findViewById(R.id.tv_share_board_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                mShare.startWeixinShare();
            }
        });
        mDialog.findViewById(R.id.tv_share_board_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                mShare.startWeixinCircleShare();
            }
        });
        mDialog.findViewById(R.id.tv_share_board_email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                mShare.startEmailShare();
            }
        });
        mDialog.findViewById(R.id.tv_share_board_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    public void show() {
        mDialog.show();
    }
}
