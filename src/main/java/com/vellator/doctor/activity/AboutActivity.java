package com.vellator.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.Constants;
import com.vellator.doctor.R;
import com.vellator.doctor.activity.web.CommonWebActivity;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.util.ImgUtil;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 关于页面
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.telephone)
    TextView telephone;

    @BindView(R.id.title_layout)
    View title;
    @BindView(R.id.btn_title_left)
    TextView btnTitleLeft;
    @BindView(R.id.btn_title_right)
    TextView btnTitleRight;
    @BindView(R.id.btn_title_right2)
    TextView btnTitleRight2;
    @BindView(R.id.text_title_center)
    TextView textTitleCenter;

    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.iv_about_code)
    ImageView ivAboutCode;

    @BindView(R.id.copy_right)
    TextView copyRight;

    /**
     * Read from the intent extra that action2About puts under the key downloadUrl; the two keys
     * must match.
     */
    private String downloadUrl;//下载二维码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        // Registration must happen before any event can reach onEventMainThread and is undone in
        // onDestroy; without the unregister the bus would keep a reference to a finished activity.
        EventBus.getDefault().register(this);

        downloadUrl = getIntent().getStringExtra("downloadUrl");

        TextView text = findViewById(R.id.about_tips);
        // This span keeps the default onClick of NoUnderLineClickSpan, which opens the terms page;
        // the second span overrides onClick to open the privacy page instead.
        NoUnderLineClickSpan span= new NoUnderLineClickSpan(text.getText().toString());
        String click = getString(R.string.about_tips_clickable);
        String click2 = getString(R.string.about_tips_clickable2);
        String content = getString(R.string.about_tip);
        // Both clickable phrases must occur in about_tip: if indexOf returns -1, setSpan gets a
        // negative start and throws. For content Read Terms and Privacy with click Terms, a is 5
        // and b is 10, so the span covers exactly those five characters.
        int a = content.indexOf(click);
        int b = click.length() + a;
        int c = content.indexOf(click2);
        int vv = click2.length() + c;
        SpannableString sp = new SpannableString(content);
        sp.setSpan(span, a, b, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(new NoUnderLineClickSpan(text.getText().toString())
        {
          @Override
          public void onClick(View view) {
            String actionTitle = "隐私条款";
            String url = "https://admin.clinic-platform.example/admin/bus/busProtocolProtocol.action?type=d";
            CommonWebActivity.action2CommonWeb(AboutActivity.this, actionTitle, url,
                true, false);
          }
        }, c, vv, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Green text over the same ranges as the two links.
        sp.setSpan(new ForegroundColorSpan(Color.rgb(118, 175, 46)), a, b, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.rgb(118, 175, 46)), c, vv, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        text.setText(sp);
        // Without LinkMovementMethod the ClickableSpans get no taps; the transparent highlight
        // below hides the colored background a tapped link would show.
        text.setMovementMethod(LinkMovementMethod.getInstance());
        text.setHighlightColor(getResources().getColor(android.R.color.transparent));

        title.setBackgroundResource(R.color.white);
        textTitleCenter.setTextColor(getResources().getColor(R.color.base_gray_3));
        btnTitleLeft.setOnClickListener(this);

        textTitleCenter.setText(getString(R.string.about_title));
        tv_version.setText(getString(R.string.app_name) + " v" + getVersionName(this));

        // The copy_right string is formatted with the current year from Calendar.
        copyRight.setText(getString(R.string.copy_right,Calendar.getInstance().get(Calendar.YEAR)));

        ImgUtil.loadImage(ivAboutCode, downloadUrl);

    }

    /**
     * 打开关于界面
     */
    public static void action2About(Context context, String downloadUrl) {
        Intent intent = new Intent(context, AboutActivity.class);
        intent.putExtra("downloadUrl", downloadUrl);
        context.startActivity(intent);

    }
    /**
     * 接收事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent baseEvent) {
        // Events carrying any other action are ignored.
        String action = baseEvent.getAction();
        if (action.equals(Constants.NO_TOKEN)) {
            finish();
        }
    }


    @Override
    protected String getBaiduCountPageName() {
        return "关于页面";
    }

    @Override
    public void onClick(View v) {
        // Only the title's left button is given this listener, so other ids fall through to
        // default.
        switch (v.getId()) {
            case R.id.btn_title_left://返回按钮
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Declared non-static so onClick can reach AboutActivity.this to start the web page.
     */
    private class NoUnderLineClickSpan extends ClickableSpan {
        String text;

        public NoUnderLineClickSpan(String text){
            super();
            this.text=text;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Uses the paint's link color and turns off the underline that ClickableSpan draws by
            // default.
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View view) {
              String actionTitle = "服务条款";
              String url = "https://admin.clinic-platform.example/admin/bus/busProtocolProtocol.action?type=c";
              CommonWebActivity.action2CommonWeb(AboutActivity.this, actionTitle, url,
                  true, false);
            }
    }
}
