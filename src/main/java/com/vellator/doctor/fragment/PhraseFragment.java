/*
 * Shows a two-pane phrase browser, with a category list (lvType) and an item list (lvItem), both
 * filled through PhrasePresenter. Incoming EventBus events are forwarded to the presenter from
 * onEventMainThread, and the presenter answers through the IPhraseView callbacks. LazyLoad
 * requests with an empty tag id and the current requestType; clicking a category requests again
 * for that tag with requestType switched to TYPE_REQUEST_OTHER. Every callback drops results whose
 * type or requestType differ from this fragment's own. Item clicks open either a detail screen or
 * a nested list, depending on the item's kind.
 */
package com.vellator.doctor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.R;
import com.vellator.doctor.activity.PhraseDetailActivity;
import com.vellator.doctor.activity.PhraseListActivity;
import com.vellator.doctor.adapter.PhraseItemAdapter;
import com.vellator.doctor.adapter.PhraseTypeAdapter;
import com.vellator.doctor.base.BaseLazyFragment;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.PhraseTag;
import com.vellator.doctor.iview.IPhraseView;
import com.vellator.doctor.presenter.PhrasePresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 常用语片段
 */
public class PhraseFragment extends BaseLazyFragment implements IPhraseView {

    /**
     * Bundle keys written by newInstance and read in onCreate: PARAM1 holds type, PARAM2 groupId,
     * PARAM3 phraseType.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    /**
     * First filter key in every presenter callback. It keeps TYPE_MINE only when the fragment has
     * no arguments, and becomes 0 if the arguments lack PARAM1.
     */
    private int type = PhraseFragment.TYPE_MINE;


    /**
     * Values used for type; the other fragments in this package pass TYPE_PUBLIC and TYPE_AGENCY
     * when opening the phrase screen.
     */
    public static final int TYPE_PUBLIC = 1;
    public static final int TYPE_AGENCY = 2;
    public static final int TYPE_MINE = 3;
    /**
     * Values used for requestType, the second filter key in each callback.
     */
    public static final int TYPE_REQUEST_TOP = 4;
    public static final int TYPE_REQUEST_OTHER = 5;
    public static final int TYPE_REQUEST_NEW_ACTIVITY = 6;

    private int groupId;

    @BindView(R.id.ll_disease_content)
    LinearLayout llDiseaseContent;

    @BindView(R.id.lv_item)
    ListView lvItem;

    @BindView(R.id.lv_type)
    ListView lvType;

    /**
     * Position of the selected category. It starts at 0, so the first tag list that arrives
     * selects its first entry.
     */
    private int index;

    private PhraseItemAdapter phraseItemAdapter;

    private PhraseTypeAdapter phraseTypeAdapter;

    /**
     * Currently selected category, set by updateTag or a category click; its name labels the
     * detail screen opened from an item click.
     */
    private PhraseTag tag;

    private PhrasePresenter phrasePresenter;

    @BindView(R.id.after_loding_hint_layout)
    LinearLayout afterLodingHintLayout;

    @BindView(R.id.hint_image)
    ImageView hintImage;
    @BindView(R.id.hint_txt)
    TextView hintTxt;
    /**
     * Passed on to the detail and list screens; it becomes 0 if the arguments exist but lack
     * PARAM3.
     */
    private int phraseType = 1;

    /**
     * Starts as TYPE_REQUEST_TOP and becomes TYPE_REQUEST_OTHER on the first category click, never
     * going back. After that, callbacks tagged 4 fail the check against 5 and are dropped.
     */
    private int requestType = TYPE_REQUEST_TOP;

    public PhraseFragment() {
        // Required empty public constructor
    }

    public static PhraseFragment newInstance(int type, int groupId, int phraseType) {
        PhraseFragment fragment = new PhraseFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, type);
        args.putInt(ARG_PARAM2, groupId);
        args.putInt(ARG_PARAM3, phraseType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.type = getArguments().getInt(ARG_PARAM1);
            this.groupId = getArguments().getInt(ARG_PARAM2, 0);
            this.phraseType = getArguments().getInt(ARG_PARAM3, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_phrase, container, false);
        ButterKnife.bind(this, v);

        // Registered here and unregistered in onDestroyView, so events reach the presenter only
        // while the view exists.
        EventBus.getDefault().register(this);

        // Must run after ButterKnife.bind, because it sets adapters and listeners on the bound
        // lists.
        initView();
        return v;
    }

    /**
     * 获取常用语
     *
     * @param tagId       tagId
     * @param requestType 请求类型
     */
    private void getPhrase(String tagId, int requestType) {
        // Every request carries this fragment's groupId and type along with the tag id and request
        // kind.
        phrasePresenter.getPhrase(this.groupId, this.type, tagId, requestType);
    }

    private void initView() {

        phraseItemAdapter = new PhraseItemAdapter(context);

        phraseTypeAdapter = new PhraseTypeAdapter(context);

        lvItem.setAdapter(phraseItemAdapter);

        lvType.setAdapter(phraseTypeAdapter);

        lvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                PhraseTag phraseTag = phraseItemAdapter.getItem(position);

                // The item kind picks the target: 2 opens that phrase in a detail screen titled
                // with the selected category's name, and 1 opens a nested list for the item's own
                // tag. Any other kind does nothing.
                if (phraseTag.getType() == 2)
                    PhraseDetailActivity.action2PhraseDetail(context, tag.getTagName(), phraseTag.getPhrase(), phraseType);
                else if (phraseTag.getType() == 1)
                    PhraseListActivity.action2PhraseList(context, phraseTag.getTagName(), phraseTag.getTagId(), groupId,
                            type, phraseType);
            }
        });

        lvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selecting a category remembers and highlights its position, switches to
                // TYPE_REQUEST_OTHER, and then requests that tag's phrases.
                tag = phraseTypeAdapter.getItem(position);
                index = position;
                phraseTypeAdapter.update(index);

                requestType = TYPE_REQUEST_OTHER;

                getPhrase(tag.getTagId(), requestType);

            }
        });

        // Created last; the click listeners above use it only when a click happens.
        phrasePresenter = new PhrasePresenter(this, this, context);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        phrasePresenter.onEventMainThread(event);
    }

    @Override
    public void updateTag(int type, int requestType, ArrayList<PhraseTag> tags) {

        // Example: a TYPE_MINE (3) fragment receiving a callback with type 2 returns here without
        // touching its views.
        if (type != this.type)
            return;

        if (requestType != this.requestType)
            return;

        // Reselects the tag at the remembered index and hands that index to the adapter so the
        // same row stays marked.
        tag = tags.get(index);
        phraseTypeAdapter.refresh(tags, index);
        llDiseaseContent.setVisibility(View.VISIBLE);
        afterLodingHintLayout.setVisibility(View.GONE);

    }

    @Override
    public void updatePhrases(int type, int requestType, ArrayList<PhraseTag> tags) {

        if (type != this.type)
            return;

        if (requestType != this.requestType)
            return;

        phraseItemAdapter.refresh(tags);
        llDiseaseContent.setVisibility(View.VISIBLE);
        afterLodingHintLayout.setVisibility(View.GONE);
    }

    @Override
    public void onGetPhraseError(int type, int requestType) {
        if (type != this.type)
            return;

        if (requestType != this.requestType)
            return;

        // On error the content area is hidden and the hint layout is shown in its place.
        llDiseaseContent.setVisibility(View.GONE);
        afterLodingHintLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void onPhraseNoData(int type, int requestType) {
        if (type != this.type)
            return;

        if (requestType != this.requestType)
            return;

        // No data empties only the item list, while visibility and the category list stay as they
        // were.
        ArrayList<PhraseTag> tags = new ArrayList<>();
        phraseItemAdapter.refresh(tags);
    }

    @Override
    public void finishActivity() {
        getActivity().finish();
    }

    @Override
    protected void LazyLoad() {
        // Uses an empty tag id with the current requestType, which is TYPE_REQUEST_TOP until a
        // category is clicked.
        getPhrase("", requestType);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
