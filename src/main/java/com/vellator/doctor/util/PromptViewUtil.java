/*
 * Swaps a container's children between inflated empty, duty-empty and error prompts and the real
 * content. A lazily created singleton keeps the most recently inflated prompt in mPromptView, and
 * each get*View call inflates a fresh layout and overwrites it. The show methods clear the
 * container first, so the container should hold nothing the caller wants to keep.
 */
package com.vellator.doctor.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.vellator.doctor.R;

/**
 * 无网,error,empty
 */
public class PromptViewUtil {
    /**
     * Created on the first getInstance call; the second check inside the lock stops two threads
     * that both saw null from creating two instances.
     */
    private static PromptViewUtil mDialogUtils;
    /**
     * Holds only the latest inflated prompt; each builder replaces it.
     */
    private LinearLayout mPromptView;

    private PromptViewUtil() {

    }

    //This is singleton mode
    public static PromptViewUtil getInstance() {
        if (mDialogUtils == null) {
            synchronized (PromptViewUtil.class) {
                if (mDialogUtils == null) {
                    mDialogUtils = new PromptViewUtil();
                }
            }
        }

        return mDialogUtils;
    }

    private View getEmptyView(Context context, String text, int imgId) {
        // Inflated without a parent, so the match-parent size is set here by hand instead of
        // coming from the layout root.
        mPromptView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.empty_view, null);
        mPromptView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView textView = (TextView) mPromptView.findViewById(R.id.text);

        ImageView iv_hint = (ImageView) mPromptView.findViewById(R.id.iv_hint);
        textView.setText(text);

        // An id of 0 keeps whatever image the layout itself declares.
        if (imgId != 0) {
            iv_hint.setImageResource(imgId);
        }
        return mPromptView;
    }


    private View getErrorView(Context context, String text, final OnPromptViewClickListener listener) {
        mPromptView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.error_view, null);
        mPromptView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView textView = (TextView) mPromptView.findViewById(R.id.hint_txt);

        ImageView iv_hint = (ImageView) mPromptView.findViewById(R.id.hint_image);

        textView.setText(text);
        // The refresh selector is set as the background, and a click goes to the listener; with a
        // null listener the click does nothing.
        iv_hint.setBackgroundResource(R.drawable.click_refresh_selector);
        iv_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPromptViewClick();
                }
            }
        });

        return mPromptView;
    }


    /**
     * Same steps as getEmptyView, but inflates the duty-specific layout.
     */
    private View getEmptyDutyView(Context context, String text, int imgId) {
        mPromptView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.empty_duty_view, null);
        mPromptView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView textView = (TextView) mPromptView.findViewById(R.id.text);

        ImageView iv_hint = (ImageView) mPromptView.findViewById(R.id.iv_hint);
        textView.setText(text);

        if (imgId != 0) {
            iv_hint.setImageResource(imgId);
        }
        return mPromptView;
    }


    /**
     * Unlike the show methods, this adds without clearing and hands the view to the ListView,
     * which shows it only while the adapter is empty and hides the list meanwhile.
     */
    public void setEmptyView(ViewGroup parentView, ListView listView, Context context, String text) {
        View emptyView = PromptViewUtil.getInstance().getEmptyView(context, text, 0);
        parentView.addView(emptyView);
        listView.setEmptyView(emptyView);
    }


    public void showErrorView(ViewGroup parentView, Context context, String text, OnPromptViewClickListener listener) {
        parentView.removeAllViews();
        View view = PromptViewUtil.getInstance().getErrorView(context, text, listener);
        parentView.addView(view);
    }

    public void showEmptyView(ViewGroup parentView, Context context, String text) {
        showEmptyView(parentView, context, text, 0);
    }

    public void showEmptyView(ViewGroup parentView, Context context, String text, int imgId) {
        parentView.removeAllViews();
        View view = PromptViewUtil.getInstance().getEmptyView(context, text, imgId);
        parentView.addView(view);
    }

    /**
     * Resolves the string resource and shows the empty prompt with the layout's default image.
     */
    public void showEmptyView(ViewGroup parentView, Context context, int stringId) {
        String text = context.getString(stringId);
        showEmptyView(parentView, context, text);
    }


    public void showDutyEmptyView(ViewGroup parentView, Context context, String text, int imgId) {
        parentView.removeAllViews();
        View view = PromptViewUtil.getInstance().getEmptyDutyView(context, text, imgId);
        parentView.addView(view);
    }


    /**
     * Puts real content back after a prompt, removing the prompt and anything else in the
     * container.
     */
    public void showContentView(ViewGroup parentView, View view) {
        parentView.removeAllViews();
        parentView.addView(view);
    }


    /**
     * Adds the views in array order, so later entries come after earlier ones in the container's
     * child order.
     */
    public void showContentView(ViewGroup parentView, View[] view) {
        parentView.removeAllViews();
        for (View aView : view) {
            parentView.addView(aView);
        }
    }

    public interface OnPromptViewClickListener {
        void onPromptViewClick();
    }

}
