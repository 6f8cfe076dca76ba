/*
 * Shows a consult's web page in the shared web-page screen and adds a bottom confirm button. The
 * launcher saves the consult's link in a static field and puts the consult and an IM flag in the
 * Intent. onCreate reads both back. Depending on that flag, the button either goes on to the
 * service screen or just closes.
 */
package com.vellator.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.vellator.doctor.R;
import com.vellator.doctor.entity.Consult;

public class ConsultWebActivity extends GeneralWebActivity {
    /**
     * Static link stored by the most recent call to action2ConsultWebActivity; getTheUrl
     * falls back to it only when the Intent carries no consult.
     */
    private static String mUrl =null;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    private boolean mIsFromIM = false;
    Consult consult = new Consult();

    /**
     * Call this to open the screen, because it also refreshes mUrl with the newest link. consult
     * must not be null here, since its link is read before the Intent is built.
     */
    public static void action2ConsultWebActivity(Context context,boolean isFromIM,Consult consult){

        mUrl = consult.userInfoLink;
        Intent in = new Intent(context,ConsultWebActivity.class);
        in.putExtra("isFromIM",isFromIM);
        in.putExtra("consult",consult);
        context.startActivity(in);

    }

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_web_with_bottom_btn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = getIntent();
        if(i!=null){
            mIsFromIM = i.getBooleanExtra("isFromIM",false);
            // Replaces the field's default Consult with the one that action2ConsultWebActivity put
            // in the Intent.
            consult = (Consult) i.getSerializableExtra("consult");
        }
        initBtns();
    }

    protected void initBtns(){
        // The listener is this activity. onClick handles btn_ok itself and passes every other id
        // up to the parent class.
        btn_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_ok:{
                // Outside IM, the button continues to the service screen with type 1 and this
                // consult. From IM, it only closes the screen to go back.
                if(!mIsFromIM) ServiceActivity.action2ServiceActivity(this,1,consult);
                else finish();
               break;

            }
            default:{
                super.onClick(view);
            }
        }
    }

    @Override
    public boolean getShowTitleBar() {
        return true;
    }

    @Override
    public String getTheTitle() {
        return "";
    }

    @Override
    public boolean getTheTitleFromHtml() {
        return true;
    }

    @Override
    public boolean canBack() {
        return true;
    }

    @Override
    public boolean showRightBtn() {
        return false;
    }

    @Override
    public int getRightBtnBack() {
        return 0;
    }

    @Override
    public String getTheUrl() {
        Intent i = getIntent();
        // The link comes from the consult in the Intent first. The static mUrl is used only when
        // there is no Intent or no consult extra.
        Consult c = i != null ? (Consult) i.getSerializableExtra("consult") : null;
        return c != null ? c.userInfoLink : mUrl;
    }

    @Override
    protected String getBaiduCountPageName() {
        return "H5页面";
    }
}
