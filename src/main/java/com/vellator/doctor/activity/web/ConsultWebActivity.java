/*
 * Shows the web page linked from a Consult passed in the Intent and reachable through the router
 * path on the class. The launcher puts the from-IM flag and the Consult in extras, and onCreate
 * reads them before super.onCreate, so the URL is known before the base setup runs. A bottom
 * confirm button either closes the page or opens ServiceActivity, depending on where the user came
 * from.
 */
package com.vellator.doctor.activity.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.model.Consult;
import com.base.util.KLog;
import com.vellator.doctor.R;
import com.vellator.doctor.activity.ServiceActivity;

@Route(path = "/ConsultWeb/activity")
public class ConsultWebActivity extends GeneralWebActivity {

    /**
     * Static, and taken from the Consult's userInfoLink in onCreate, so a newer instance
     * overwrites it for any instance still open.
     */
    private static String mUrl;

    @BindView(R.id.btn_ok)
    Button btn_ok;


    @Override
    protected String getBaiduCountPageName() {
        return "H5页面";
    }

    /**
     * Stays false when the launch Intent has no isFromIM extra.
     */
    private boolean mIsFromIM = false;

    public static void action2ConsultWebActivity(Context context, boolean isFromIM, Consult consult) {
        Intent it = new Intent(context, ConsultWebActivity.class);
        it.putExtra("isFromIM",isFromIM);
        it.putExtra("consult",consult);
        context.startActivity(it);
    }

    /**
     * Replaced in onCreate by the Consult from the launch Intent, and later handed on to
     * ServiceActivity.
     */
    Consult consult = new Consult();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent in = getIntent();
        if(in != null){
            mIsFromIM = in.getBooleanExtra("isFromIM",false);
            consult = (Consult)(in.getSerializableExtra("consult"));
            // Assigned before super.onCreate, so any getTheUrl call made during base setup already
            // sees it.
            mUrl = consult.userInfoLink;
        }
        KLog.a("mUrl="+mUrl);
        KLog.a("mIsFromIM="+mIsFromIM);
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and relies on btn_ok being bound by then.
        initBtns();
    }

    protected void initBtns(){
        btn_ok.setOnClickListener(this);
        // A plain substring test: bizType anywhere in the URL, including in the query, hides the
        // confirm button.
        if(mUrl.contains("bizType")){
            btn_ok.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_ok) {
            // When opened from IM, confirming only closes this page; otherwise it opens
            // ServiceActivity with the same Consult.
            if(mIsFromIM){
                this.finish();
            }else{
                ServiceActivity.action2ServiceActivity(this,1,consult);
            }
        } else {
            super.onClick(view);
        }
    }

    @Override
    public boolean canBack() {
        return true;
    }

    @Override
    public int getRightBtnBack() {
        return 0;
    }

    @Override
    public boolean showRightBtn() {
        return false;
    }

    @Override
    public boolean getShowTitleBar() {
        return true;
    }

    @Override
    public String getTheTitle() {
        // The empty title, together with getTheTitleFromHtml returning true, leaves the title bar
        // to take the page's own title.
        return "";
    }

    @Override
    public boolean getTheTitleFromHtml() {
        return true;
    }

    @Override
    public String getTheUrl() {
        return mUrl;
    }

    @Override
    protected int getActivityLayout() {
        // Uses a layout with a bottom button, which holds the btn_ok that the view binding looks
        // up.
        return  R.layout.activity_web_with_bottom_btn;
    }

}
