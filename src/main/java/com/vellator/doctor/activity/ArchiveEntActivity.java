/*
 * Closes and archives a consultation using a single tag grid. The Consult comes from the intent,
 * ArchiveTagPresenter's update callbacks fill the tag groups and the evaluation and treatment
 * checkboxes, and the grid shows the first group's subItems, which are toggled by tapping. Both
 * presenters receive events through onEventMainThread. Saving posts the first group's subItems as
 * a "choose_tag" event, joins all checked tag ids in getTags and stops if none are checked. After
 * confirmation it calls CloseQuestionPresenter with self fixed to 1 and no second text; success
 * posts "action_close_question" and finishes.
 */
package com.vellator.doctor.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.model.Consult;
import com.base.util.ToastUtil;
import com.vellator.doctor.BR;
import com.vellator.doctor.R;
import com.vellator.doctor.adapter.ArchiveTagListAdapter;
import com.vellator.doctor.adapter.CommonAdapter;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.ArchiveTagEntity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.iview.IArchiveTagView;
import com.vellator.doctor.iview.ICloseQuestionView;
import com.vellator.doctor.presenter.ArchiveTagPresenter;
import com.vellator.doctor.presenter.CloseQuestionPresenter;
import com.vellator.doctor.util.DialogUtils;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view for both presenters; the title buttons and checkboxes share onClick, while
 * the grid has its own item listener.
 */
public class ArchiveEntActivity extends BaseActivity implements View.OnClickListener, IArchiveTagView, ICloseQuestionView {

    @BindView(R.id.btn_title_left)
    TextView btnTitleLeft;
    @BindView(R.id.btn_title_right)
    TextView btnTitleRight;
    @BindView(R.id.text_title_center)
    TextView textTitleCenter;
    @BindView(R.id.et_archive_question)
    EditText etArchiveQuestion;
    @BindView(R.id.question_num)
    TextView questionNum;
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
    @BindView(R.id.attention)
    RelativeLayout attention;
    @BindView(R.id.tag_grid)
    GridView tagGrid;


    private Context context;
    private ArchiveTagPresenter archiveTagPresenter;
    /**
     * Tag groups from the presenter; only element 0's subItems appear in the grid and feed the
     * choose_tag event, but getTags reads the subItems of every group.
     */
    private ArrayList<ArchiveTagEntity.ArchiveTagData> datas;
    private ArchiveTagListAdapter archiveTagListAdapter;
    /**
     * Null until updateEvaluationView runs; element 0 backs cbEvaluation.
     */
    private ArrayList<ArchiveTagEntity.ArchiveTagData> evaluationDatas;
    /**
     * Null until updateTreatmentView runs; elements 0 and 1 back cbTreatment and cbOrder.
     */
    private ArrayList<ArchiveTagEntity.ArchiveTagData> treatmentDatas;
    private Consult consult;
    private CloseQuestionPresenter closeQuestionPresenter;
    /**
     * Comma-separated checked ids from getTags; an empty value stops the save before the dialog
     * opens.
     */
    private String tags = "";
    private int isFocus = 0;
    /**
     * Grid adapter, created with no data and given the first group's subItems by updateListView.
     */
    private CommonAdapter mTagAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_archive_ent);
        ButterKnife.bind(this);
        // Registered before getArchiveTag, so presenter events can be forwarded from
        // onEventMainThread; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            StatusBarCompat.setStatusBarColor(this, -14694106, true);
        }
        context = this;
        archiveTagPresenter = new ArchiveTagPresenter(this, this);
        closeQuestionPresenter = new CloseQuestionPresenter(this, context, this);
        // initView reads vip and serviceRecordId from this consult, so the extra must be set, as
        // action2Archive does.
        consult = (Consult) getIntent().getSerializableExtra("consult");
        initView();
        archiveTagPresenter.getArchiveTag();
    }

    private void initView() {
        btnTitleLeft.setOnClickListener(this);
        btnTitleRight.setOnClickListener(this);
        btnTitleRight.setBackgroundResource(R.drawable.archive_save);
        textTitleCenter.setText(getString(R.string.close_question_title));
        cbEvaluation.setOnClickListener(this);
        cbTreatment.setOnClickListener(this);
        cbOrder.setOnClickListener(this);
        // A VIP consult starts with the focus toggle on; isFocus is taken from the toggle at save
        // time.
        if (consult.vip) {
            btnFocus.setChecked(true);
        }
        // The focus row is hidden when the service record id is above 0.
        if (consult.serviceRecordId > 0) {
            attention.setVisibility(View.GONE);
        } else {
            attention.setVisibility(View.VISIBLE);
        }
        datas = new ArrayList<>();
        archiveTagListAdapter = new ArchiveTagListAdapter(context, datas);
        // The counter is recomputed from the whole field after every edit; a field of 120
        // characters shows 120/200.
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
        // The data starts as null; rows use item_choose_tag, bound through the BR.tag data-binding
        // variable.
        mTagAdapter = new CommonAdapter<ArchiveTagEntity.ArchiveTagData>(context, null, R.layout.item_choose_tag, BR.tag);
        tagGrid.setAdapter(mTagAdapter);
        tagGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Flips the flag on the tapped subItem of the first group, the same object getTags
                // checks, then refreshes the grid so the row redraws.
                datas.get(0).subItems.get(i).checked = !datas.get(0).subItems.get(i).checked;
                mTagAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Every BaseEvent goes to both presenters on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        archiveTagPresenter.onEventMainThread(event);
        closeQuestionPresenter.onEventMainThread(event);
    }

    /**
     * Passes the consult as a Serializable extra under "consult", the key onCreate reads.
     */
    public static void action2Archive(Context context, Consult consult) {
        Intent intent = new Intent(context, ArchiveEntActivity.class);
        intent.putExtra("consult", consult);
        context.startActivity(intent);
    }


    @Override
    public void showCloseButton() {

    }

    @Override
    public void hideCloseButton() {

    }

    @Override
    public void updateListView(ArrayList<ArchiveTagEntity.ArchiveTagData> newDatas) {
        // Refills datas in place, then hands the first group's subItems to the grid; an empty
        // newDatas throws at get(0), so at least one group must be delivered.
        datas.clear();
        datas.addAll(newDatas);
        archiveTagListAdapter.notifyDataSetChanged();
        mTagAdapter.setData(datas.get(0).subItems);
    }

    @Override
    public void updateListGrid(ArrayList<ArchiveTagEntity.ArchiveTagData> datas) {

    }

    @Override
    public void updateEvaluationView(ArrayList<ArchiveTagEntity.ArchiveTagData> newDatas) {
        // Stores the presenter's list, so checkbox clicks update the objects that getTags scans;
        // the label is set only when element 0 exists.
        evaluationDatas = newDatas;
        rlEvaluation.setVisibility(View.VISIBLE);
        if (newDatas.size() >= 1) {
            cbEvaluation.setVisibility(View.VISIBLE);
            cbEvaluation.setText(newDatas.get(0).name);
        }
    }

    @Override
    public void updateTreatmentView(ArrayList<ArchiveTagEntity.ArchiveTagData> newDatas) {
        treatmentDatas = newDatas;
        rlTreatment.setVisibility(View.VISIBLE);
        // Element 0 labels cbTreatment and element 1 labels cbOrder; later elements are read only
        // by getTags.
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
            // Once a group has loaded, the "choose_tag" event is posted before the empty-tags check, so it goes out even
            // when saving stops at the toast. Its type is Integer.parseInt of the first group's
            // id, so that id must be a decimal integer string. EventBus posts from the main thread
            // run MAIN subscribers inline, so this activity's own presenters see the event before
            // getTags runs.
            case R.id.btn_title_right:
                // Skipped while no group has loaded, in which case the save goes straight on to
                // getTags.
                if (!datas.isEmpty()) {
                    ArchiveTagEntity archiveTagEntity = new ArchiveTagEntity();
                    // Wraps the current subItems, with their checked flags, in an ArchiveTagEntity
                    // and serializes it with Gson as the event's response.
                    archiveTagEntity.data = datas.get(0).subItems;
                    Gson gson = new Gson();
                    String placeJson = gson.toJson(archiveTagEntity);

                    BaseEvent baseEvent=new BaseEvent();
                    baseEvent.setAction("choose_tag");
                    baseEvent.setType(Integer.parseInt(datas.get(0).id));
                    baseEvent.setResponse(placeJson);
                    EventBus.getDefault().post(baseEvent);
                }

                // Example: if only grid subitem 12 is checked, tags becomes "12" and the dialog
                // opens; if nothing is checked, tags is "", a toast is shown and return skips the
                // dialog.
                getTags();
                if (tags.isEmpty()) {
                    ToastUtil.showToast(this, "请选择问题类别");
                    return;
                }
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
                                // Self/other is always sent as 1 and the second text as null; tags
                                // and isFocus are the values captured before the dialog.
                                closeQuestionPresenter.onCLoseQuestion(consult.groupId, consult.personId, consult.consultId,
                                        1, isFocus, tags, etArchiveQuestion.getText().toString(), null,
                                        consult.serviceRecordId);
                                // Shown after the request starts; onCloseQuestionSuccess finishes
                                // the activity.
                                DialogUtils.getInstance().showProgressDialog(context,
                                        getString(R.string.please_wait), false);
                            }

                            @Override
                            public void onDialogCancelListener(AlertDialog dialog) {
                                dialog.dismiss();
                            }
                        });
                break;
            case R.id.cb_evaluation:
                // Writes the checkbox state into element 0, the object that labelled cbEvaluation.
                evaluationDatas.get(0).checked = cbEvaluation.isChecked();
                break;
            case R.id.cb_order:
                // cbOrder maps to treatment element 1, and cbTreatment to element 0.
                treatmentDatas.get(1).checked = cbOrder.isChecked();
                break;
            case R.id.cb_treatment:
                treatmentDatas.get(0).checked = cbTreatment.isChecked();
                break;
        }
    }


    @Override
    public void onCloseQuestionSuccess() {
        // Posted before finish; this activity is still registered, so its own onEventMainThread
        // also passes the event to both presenters.
        BaseEvent baseEvent=new BaseEvent();
        baseEvent.setAction("action_close_question");
        EventBus.getDefault().post(baseEvent);
        this.finish();
    }


    /**
     * Collects checked ids in the order treatment, evaluation, then each group's subItems, joined
     * by commas. With treatment 4 and subitems 7 and 8 checked, the builder holds "4,7,8," and
     * tags becomes "4,7,8".
     */
    private void getTags() {
        StringBuilder sb = new StringBuilder();
        if (treatmentDatas != null && treatmentDatas.size() > 0) {
            for (ArchiveTagEntity.ArchiveTagData archiveTagData : treatmentDatas) {
                if (archiveTagData.checked) {
                    sb.append(archiveTagData.id + ",");
                }
            }
        }
        if (evaluationDatas != null && evaluationDatas.size() > 0) {
            for (ArchiveTagEntity.ArchiveTagData archiveTagData : evaluationDatas) {
                if (archiveTagData.checked) {
                    sb.append(archiveTagData.id + ",");
                }
            }
        }
        if (datas != null && datas.size() > 0) {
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
            // The length check keeps an empty result at "" instead of calling substring(0, -1).
            tags = tags.substring(0, tags.length() - 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so EventBus stops delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onGetArchiveTagError() {

    }

    @Override
    public void onGetArchiveTagFail() {

    }

    @Override
    protected String getBaiduCountPageName() {
        // Fixed page name supplied to the base class.
        return "问题归档页面";
    }
}
