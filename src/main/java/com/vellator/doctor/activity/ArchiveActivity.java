/*
 * Lets a doctor close and archive a consultation. It reads the Consult passed in the intent, asks
 * ArchiveTagPresenter for tag data, and fills a tag list plus evaluation and treatment checkboxes
 * from the presenter's update callbacks. Both presenters receive this activity's EventBus events
 * through onEventMainThread. On save, getTags joins the ids of every checked tag, and after a
 * confirmation dialog CloseQuestionPresenter is called with those ids, the self/other choice, the
 * focus flag and both text fields. Success posts "action_close_question" and finishes; the static
 * launcher opens ArchiveEntActivity, not this class.
 */
package com.vellator.doctor.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.model.Consult;
import com.vellator.doctor.R;
import com.vellator.doctor.adapter.ArchiveTagListAdapter;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.ArchiveTagEntity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.iview.IArchiveTagView;
import com.vellator.doctor.iview.ICloseQuestionView;
import com.vellator.doctor.presenter.ArchiveTagPresenter;
import com.vellator.doctor.presenter.CloseQuestionPresenter;
import com.vellator.doctor.util.DialogUtils;
import com.vellator.doctor.view.NoSlideListView;
import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view for both presenters and as the single click listener for the title buttons,
 * radios and checkboxes, which onClick tells apart by view id.
 */
public class ArchiveActivity extends BaseActivity implements View.OnClickListener, IArchiveTagView, AdapterView.OnItemClickListener, ICloseQuestionView {

    @BindView(R.id.btn_title_left)
    TextView btnTitleLeft;
    @BindView(R.id.btn_title_right)
    TextView btnTitleRight;
    @BindView(R.id.btn_title_right2)
    TextView btnTitleRight2;
    @BindView(R.id.text_title_center)
    TextView textTitleCenter;
    @BindView(R.id.iv_archive_star)
    ImageView ivArchiveStar;
    @BindView(R.id.lv_archive_tag)
    NoSlideListView lvArchiveTag;
    @BindView(R.id.et_archive_question)
    EditText etArchiveQuestion;
    @BindView(R.id.question_num)
    TextView questionNum;
    @BindView(R.id.et_archive_other)
    EditText etArchiveOther;
    @BindView(R.id.other_num)
    TextView otherNum;
    @BindView(R.id.cb_evaluation)
    CheckBox cbEvaluation;
    @BindView(R.id.rl_evaluation)
    RelativeLayout rlEvaluation;
    @BindView(R.id.rl_treatment)
    RelativeLayout rlTreatment;
    @BindView(R.id.cb_treatment)
    CheckBox cbTreatment;
    @BindView(R.id.cb_order)
    CheckBox cbOrder;
    @BindView(R.id.btn_focus)
    ToggleButton btnFocus;
    @BindView(R.id.tv_evaluation)
    TextView tvEvaluation;
    @BindView(R.id.tv_treatment)
    TextView tvTreatment;
    @BindView(R.id.radio_self)
    RadioButton radioSelf;
    @BindView(R.id.radio_other)
    RadioButton radioOther;
    @BindView(R.id.evaluation_radio)
    RadioGroup evaluationRadio;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.attention)
    RelativeLayout attention;


    private Context context;
    /**
     * Created in onCreate with this activity as its view; its results come back through
     * updateListView and the other update callbacks.
     */
    private ArchiveTagPresenter archiveTagPresenter;
    /**
     * updateListView clears and refills this list instead of reassigning it, then notifies the
     * adapter that was constructed with it.
     */
    private ArrayList<ArchiveTagEntity.ArchiveTagData> datas;
    private ArchiveTagListAdapter archiveTagListAdapter;
    private int isOwn = 1;//是否本人，1.本人，2.非本人
    /**
     * Null until updateEvaluationView runs; only element 0 is tied to a checkbox, but getTags
     * scans every element.
     */
    private ArrayList<ArchiveTagEntity.ArchiveTagData> evaluationDatas;
    /**
     * Null until updateTreatmentView runs; element 0 backs cbTreatment and element 1 backs
     * cbOrder.
     */
    private ArrayList<ArchiveTagEntity.ArchiveTagData> treatmentDatas;
    private Consult consult;
    private CloseQuestionPresenter closeQuestionPresenter;
    /**
     * Comma-separated ids built by getTags when save is pressed and read later by the dialog's OK
     * callback.
     */
    String tags = "";
    /**
     * 1 when the focus toggle is checked at save time, else 0; passed to CloseQuestionPresenter.
     */
    int isFocus = 0;

    /**
     * Starts ArchiveEntActivity with the consult, so callers of this method land on that screen
     * rather than this one.
     */
    public static void action2Archive(Context context, Consult consult) {
        ArchiveEntActivity.action2Archive(context,consult);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_archive);
        ButterKnife.bind(this);
        // Registered before getArchiveTag is called, so an event posted in response can reach
        // onEventMainThread, which forwards it to both presenters.
        EventBus.getDefault().register(this);
        // The status bar tint is applied only above KITKAT (API 19).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            StatusBarCompat.setStatusBarColor(this, -14694106, true);
        }
        context = this;
        archiveTagPresenter=new ArchiveTagPresenter(this,this);
        closeQuestionPresenter=new CloseQuestionPresenter(this,context,this);
        // The consult extra must be present: initView reads vip and serviceRecordId from it, and
        // the save dialog reads its ids.
        consult = (Consult) getIntent().getSerializableExtra("consult");
        // initView must run before getArchiveTag, because the update callbacks use the adapter and
        // list it creates.
        initView();
        archiveTagPresenter.getArchiveTag();
    }

    private void initView() {
        btnTitleLeft.setOnClickListener(this);
        btnTitleRight.setOnClickListener(this);
        btnTitleRight.setBackgroundResource(R.drawable.archive_save);
        textTitleCenter.setText(getString(R.string.close_question_title));
        radioSelf.setOnClickListener(this);
        radioOther.setOnClickListener(this);
        cbEvaluation.setOnClickListener(this);
        cbTreatment.setOnClickListener(this);
        cbOrder.setOnClickListener(this);
        // A VIP consult starts with the focus toggle on; otherwise the toggle keeps its layout
        // state.
        if(consult.vip){
            btnFocus.setChecked(true);
        }
        // The focus row is hidden when the service record id is above 0; btnFocus is still read on
        // save either way.
        if(consult.serviceRecordId>0){
            attention.setVisibility(View.GONE);
        }else{
            attention.setVisibility(View.VISIBLE);
        }
        datas = new ArrayList<>();
        archiveTagListAdapter = new ArchiveTagListAdapter(context, datas);
        lvArchiveTag.setAdapter(archiveTagListAdapter);
        lvArchiveTag.setOnItemClickListener(this);
        // The counter is recomputed from the whole field after each change, so pasting or deleting
        // keeps it exact; 37 characters show 37/200.
        etArchiveQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                questionNum.setText(
                        etArchiveQuestion.getText().length() + "/200");
            }
        });
        // Same counter for the second text field, which is sent as the last text argument on save.
        etArchiveOther.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                otherNum.setText(
                        etArchiveOther.getText().length() + "/200");
            }
        });
    }

    /**
     * Every BaseEvent is handed to both presenters on the main thread, so they can update views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        archiveTagPresenter.onEventMainThread(event);
        closeQuestionPresenter.onEventMainThread(event);
    }

    @Override
    public void showCloseButton() {

    }

    @Override
    public void hideCloseButton() {

    }

    @Override
    public void updateListView(ArrayList<ArchiveTagEntity.ArchiveTagData> newDatas) {
        datas.clear();
        datas.addAll(newDatas);
        archiveTagListAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateListGrid(ArrayList<ArchiveTagEntity.ArchiveTagData> datas) {

    }

    @Override
    public void updateEvaluationView(ArrayList<ArchiveTagEntity.ArchiveTagData> newDatas) {
        // Keeps the presenter's list itself, so the checked writes in onClick land on the same
        // objects that getTags scans.
        evaluationDatas = newDatas;
        rlEvaluation.setVisibility(View.VISIBLE);
        // The section is shown even for an empty list, but the checkbox is shown and labelled only
        // when element 0 exists.
        if (newDatas.size() >= 1) {
            cbEvaluation.setVisibility(View.VISIBLE);
            cbEvaluation.setText(newDatas.get(0).name);
        }
    }

    @Override
    public void updateTreatmentView(ArrayList<ArchiveTagEntity.ArchiveTagData> newDatas) {
        treatmentDatas = newDatas;
        rlTreatment.setVisibility(View.VISIBLE);
        // Element 0 labels cbTreatment and element 1 labels cbOrder; further elements get no
        // checkbox, but getTags still reads their checked flags.
        if (newDatas.size() >= 1) {
            cbTreatment.setVisibility(View.VISIBLE);
            cbTreatment.setText(newDatas.get(0).name);
        }
        if (newDatas.size() >= 2) {
            cbOrder.setVisibility(View.VISIBLE);
            cbOrder.setText(newDatas.get(1).name);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btn_title_right:
                // tags and isFocus are captured when save is pressed; the OK callback reads them,
                // and the two text fields, only at confirmation.
                getTags();
                if (btnFocus.isChecked()) {
                    isFocus = 1;
                } else {
                    isFocus = 0;
                }
                DialogUtils.getInstance().showDialog(context, getString(R.string.archive_dialog_title),
                        getString(R.string.archive_dialog_message), getString(R.string.confirm_exit),
                        getString(R.string.cancel), new DialogUtils.DialogOKInterface() {
                            @Override
                            public void onDialogListener(AlertDialog dialog) {
                                dialog.dismiss();
                                // Arguments are the consult ids, the self/other choice, the focus
                                // flag, the tag ids, the two texts and the service record id.
                                closeQuestionPresenter.onCLoseQuestion(consult.groupId,consult.personId,consult.consultId,
                                        isOwn,isFocus,tags,etArchiveQuestion.getText().toString(),etArchiveOther.getText().toString(),
                                        consult.serviceRecordId);
                                // Shown after the request is started; onCloseQuestionSuccess later
                                // finishes the activity.
                                DialogUtils.getInstance().showProgressDialog(context,
                                        getString(R.string.please_wait), false);
                            }

                            @Override
                            public void onDialogCancelListener(AlertDialog dialog) {
                                dialog.dismiss();
                            }
                        });
                break;
            // Only a click changes isOwn, so if neither radio is touched the default 1 is sent.
            case R.id.radio_self:
                isOwn = 1;
                break;
            case R.id.radio_other:
                isOwn = 2;
                break;
            // Copies the checkbox state into element 0, the same object that labelled this
            // checkbox and that getTags reads.
            case R.id.cb_evaluation:
                evaluationDatas.get(0).checked = cbEvaluation.isChecked();
                break;
            case R.id.cb_order:
                treatmentDatas.get(1).checked = cbOrder.isChecked();
                break;
            case R.id.cb_treatment:
                treatmentDatas.get(0).checked = cbTreatment.isChecked();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Opens ChooseTagActivity with the tapped group's subItems, id and name, using the row
        // position as the index into datas.
        ChooseTagActivity.action2ChooseTag(context, datas.get(i).subItems,datas.get(i).id,datas.get(i).name);
    }

    @Override
    public void onCloseQuestionSuccess() {
        // Posted before finish while this activity is still registered, so its own
        // onEventMainThread also passes the event to both presenters.
        BaseEvent baseEvent=new BaseEvent();
        baseEvent.setAction("action_close_question");
        EventBus.getDefault().post(baseEvent);
        this.finish();
    }

    @Override
    public void onGetArchiveTagError() {

    }

    @Override
    public void onGetArchiveTagFail() {

    }

    /**
     * Builds tags in a fixed order: checked treatment items, then checked evaluation items, then
     * the checked subItems of each group in datas; a group's own flag is not read. With treatment
     * 3 and 5, evaluation 9 and subitem 12 checked, sb holds "3,5,9,12," and the trim leaves
     * "3,5,9,12".
     */
    void getTags() {
        StringBuffer sb = new StringBuffer();
        if (treatmentDatas!=null && treatmentDatas.size() > 0) {
            for (ArchiveTagEntity.ArchiveTagData archiveTagData : treatmentDatas) {
                if (archiveTagData.checked) {
                    sb.append(archiveTagData.id + ",");
                }
            }
        }
        if (evaluationDatas!=null && evaluationDatas.size() > 0) {
            for (ArchiveTagEntity.ArchiveTagData archiveTagData : evaluationDatas) {
                if (archiveTagData.checked) {
                    sb.append(archiveTagData.id + ",");
                }
            }
        }
        if (datas!=null && datas.size() > 0) {
            for (ArchiveTagEntity.ArchiveTagData archiveTagData : datas) {
                for (ArchiveTagEntity.ArchiveTagData archiveTagData1 : archiveTagData.subItems) {
                    if (archiveTagData1.checked) {
                        sb.append(archiveTagData1.id + ",");
                    }
                }
            }
        }
        tags = sb.toString();
        // drop the trailing comma
        if (tags != null && tags.length() > 0) {
            // The length guard keeps an empty result at "" instead of calling substring(0, -1).
            tags = tags.substring(0, tags.length() - 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; without it EventBus would keep holding, and
        // delivering to, the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String getBaiduCountPageName() {
        // Fixed page name supplied to the base class.
        return "问题归档页面";
    }
}
