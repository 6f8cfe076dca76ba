/*
 * Shows one type of knowledge-library entries as a keyword-filtered, paged list with
 * pull-to-refresh and load-more. LibraryPresenter fetches the pages. Replies arrive as EventBus
 * events that this fragment hands back to the presenter, which then calls the ILibraryView methods
 * with the request type. Each of those callbacks drops replies whose type differs from this
 * fragment's, and first ends whichever refresh or load-more animation isRefreshAction says is
 * running. pageNo and mPageCount gate load-more, and tapping an item opens it in
 * LibraryWebActivity.
 */
package com.vellator.doctor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.model.Consult;
import com.vellator.doctor.R;
import com.vellator.doctor.activity.web.LibraryWebActivity;
import com.vellator.doctor.adapter.DictSearchAdapter;
import com.vellator.doctor.base.BaseLazyFragment;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.LibraryEntity;
import com.vellator.doctor.iview.ILibraryView;
import com.vellator.doctor.presenter.LibraryPresenter;
import com.vellator.doctor.util.DialogUtils;
import com.vellator.doctor.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 知识库
 */
public class LibraryFragment extends BaseLazyFragment
        implements ILibraryView, AdapterView.OnItemClickListener, OnLoadMoreListener, OnRefreshLoadMoreListener {

    @BindView(R.id.lv_patient_management)
    ListView lv_patient_management;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.multiStateView)
    MultiStateView mMultiStateView;

    @BindView(R.id.text)
    TextView text;

    private DictSearchAdapter searchAdapter;
    /**
     * Search keyword sent with every page request; it stays empty until setKeyword or
     * refreshLayoutByKeyword replaces it.
     */
    private String keyword = "";
    private static final String ARG_PARAM1 = "param1";

    private static final String ARG_PARAM2 = "param2";

    private static final String ARG_PARAM3 = "param3";

    /**
     * Page most recently requested; loadFirstPage resets it to 1 and onLoadMore advances it.
     */
    private int pageNo = 1;
    /**
     * Total pages reported by updatePageCnt; while it is still 0, the first load-more finds page 2
     * > 0 and stops with a toast.
     */
    private int mPageCount = 0;

    private static final int PAGE_SIZE = 10;
    /**
     * Library category of this instance, passed to getLibrary and compared against reqType in
     * every view callback.
     */
    private int type = 1;
    /**
     * True while a page-1 request is in flight and false for load-more, so closeAni knows which
     * indicator to finish.
     */
    private boolean isRefreshAction = false;
    private Consult consult;
    private boolean mNeedLocalDisplay = false;//是否需要本地显示
    private String srcName= "";

    private LibraryPresenter libraryPresenter;

    /**
     * Packs type, consult, local-display flag and source name into the arguments that onCreate
     * reads back, so they are still there when the fragment is recreated.
     */
    public static LibraryFragment newInstance(int type, Consult consult, boolean needLocalDisplay,String srcName) {
        LibraryFragment fragment = new LibraryFragment();
        Bundle args = new Bundle();
        args.putSerializable("consult", consult);
        args.putInt(ARG_PARAM1, type);
        args.putBoolean(ARG_PARAM2, needLocalDisplay);
        args.putString(ARG_PARAM3, srcName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the field defaults stay: type 1, no consult, local display off and an
        // empty source name.
        if (getArguments() != null) {
            consult = (Consult) getArguments().getSerializable("consult");
            type = getArguments().getInt(ARG_PARAM1, 1);
            mNeedLocalDisplay = getArguments().getBoolean(ARG_PARAM2, false);
            srcName=getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_library, container, false);
        ButterKnife.bind(this, view);
        // Registering here pairs with the unregister in onDestroyView, so events reach this
        // fragment only while its views exist.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    private void initView() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
        libraryPresenter = new LibraryPresenter(getActivity(),this,this);
        searchAdapter = new DictSearchAdapter(context, new ArrayList<LibraryEntity.LibraryItem>());
        lv_patient_management.setAdapter(searchAdapter);
        lv_patient_management.setOnItemClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        libraryPresenter.onEventMainThread(event);
    }

    @Override
    public void refreshLibraryList(ArrayList<LibraryEntity.LibraryItem> mDrugList,int reqType) {
        // Every registered instance receives every event, so a reply tagged with another type is
        // ignored here; for example, type-2 data reaching a type-1 fragment leaves its list and
        // indicators untouched.
        if(type!=reqType){
            return;
        }
        closeAni();
        searchAdapter.refresh(mDrugList);
    }

    @Override
    public void addLibraryList(ArrayList<LibraryEntity.LibraryItem> mDrugList,int reqType) {
        if(type!=reqType){
            return;
        }
        closeAni();
        searchAdapter.add(mDrugList);
    }

    @Override
    public void updatePageCnt(int pageCount,int reqType) {
        if(type!=reqType){
            return;
        }
        closeAni();
        mPageCount = pageCount;
    }

    @Override
    public void onNoData(String message,int reqType) {
        if(type!=reqType){
            return;
        }
        closeAni();
        // Clears the list before switching to the empty state and showing the presenter's message
        // in the text view.
        searchAdapter.clear();
        showEmpty();
        text.setText(message);
    }

    @Override
    public void showLoading(int reqType) {
        if(type!=reqType){
            return;
        }
        closeAni();
        showLoading();
    }

    @Override
    public void showContent(int reqType) {
        if(type!=reqType){
            return;
        }
        closeAni();
        showActivity();
    }

    @Override
    public void showError(int reqType) {
        if(type!=reqType){
            return;
        }
        closeAni();
        searchAdapter.clear();
        showError();
    }

    /**
     * Finishes the pull-to-refresh indicator after a page-1 request and the load-more indicator
     * otherwise, based on the flag set when the request began.
     */
    private void closeAni(){
        if (isRefreshAction) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Sets the keyword and reloads from page 1; the current list is replaced once the reply
     * arrives.
     */
    public void refreshLayoutByKeyword(String keyword) {
        setKeyword(keyword);
        loadFirstPage();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void showLoading() {
        // Uses the same view state as showActivity; the difference is that the progress dialog is
        // shown here rather than dismissed.
        mMultiStateView.setViewState(1);
        DialogUtils.getInstance().showProgressDialog(context, "", true);
    }

    @Override
    public void showEmpty() {
        mMultiStateView.setViewState(2);
        DialogUtils.getInstance().dismissProgressDialog();
    }

    @Override
    public void showError() {
        mMultiStateView.setViewState(3);
        DialogUtils.getInstance().dismissProgressDialog();
    }

    public void showActivity() {
        mMultiStateView.setViewState(1);
        DialogUtils.getInstance().dismissProgressDialog();
    }

    /**
     * Resets paging and marks the request as a refresh before asking the presenter for page 1 of
     * this type.
     */
    private void loadFirstPage() {
        isRefreshAction = true;
        pageNo = 1;
        libraryPresenter.getLibrary(keyword,type,PAGE_SIZE,pageNo);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LibraryEntity.LibraryItem item = searchAdapter.getItem(position);
        // Passes the tapped item with its url, title and id, plus the consult, local-display flag
        // and source name taken from the arguments.
        LibraryWebActivity.action2DictWebActivity(context, item.url, item.title, consult, item.id,mNeedLocalDisplay,item,srcName);
    }

    @Override
    protected void LazyLoad() {
        // Only type 1 loads its first page as soon as it is lazily shown; other types wait for a
        // pull-to-refresh or a keyword search.
        if (type == 1) {
            loadFirstPage();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefreshAction = false;
        // Advances before checking. With mPageCount 3 and pageNo 3, pageNo becomes 4, the request
        // is skipped with a toast, and finishLoadMore(300) ends the indicator after 300 ms.
        pageNo++;
        if (pageNo > mPageCount) {
            showToast("没有更多数据了");
            refreshLayout.finishLoadMore(300);
        } else {
            libraryPresenter.getLibrary(keyword,type,PAGE_SIZE,pageNo);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadFirstPage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters so the bus stops calling back into views that are gone.
        EventBus.getDefault().unregister(this);
    }
}
