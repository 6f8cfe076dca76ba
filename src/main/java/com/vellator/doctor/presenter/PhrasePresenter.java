/*
 * Loads chat phrase templates and tags and passes them to IPhraseView keyed by request type and
 * sub type. getPhrase shows a loading dialog and forwards to PhraseLogic. onEventMainThread
 * dismisses the dialog for every event. For "ChatTemplate" it parses the response and, for types 1
 * to 3, picks how to combine templates and tags from the sub type. A "phrase" event with no error
 * finishes the activity. string2List turns template strings into PhraseTag items.
 */
package com.vellator.doctor.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.base.util.JsonUtil;
import com.vellator.doctor.R;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.PhraseEntity;
import com.vellator.doctor.entity.PhraseTag;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.iview.IPhraseView;
import com.vellator.doctor.logic.PhraseLogic;

import java.util.ArrayList;

public class PhrasePresenter {
    private IPhraseView iPhraseView;
    private IBaseView iBaseView;
    private Context context;
    private PhraseLogic phraseLogic;

    public PhrasePresenter(IPhraseView iPhraseView, IBaseView iBaseView, Context context) {
        this.iPhraseView = iPhraseView;
        this.iBaseView = iBaseView;
        this.context = context;
        phraseLogic = new PhraseLogic();
    }

    public void getPhrase(int groupId, int type, String tagId, int requestKind) {
        // false is passed as the second argument here, unlike the consult state query.
        iBaseView.showLoading(context.getString(R.string.please_wait),false);
        phraseLogic.getPhrase(groupId, type, tagId, requestKind);
    }

    public void onEventMainThread(BaseEvent event) {
        // This runs before any action check, so an incoming event of any action closes the dialog.
        iBaseView.dismissLoading();
        if (TextUtils.isEmpty(event.getError())) {
            if (event.getAction().equals("ChatTemplate")) {
                PhraseEntity phraseEntity = JsonUtil.parseData(event.getResponse(), PhraseEntity.class);
                if (phraseEntity == null) {
                    return;
                }
                // 1000: 登录失效
                if (phraseEntity.getRetcode() == 1000) {
                    // Only navigation to login happens here. The cached login flag and token are
                    // not touched, and no toast is shown.
                    iBaseView.go2Login();
                } else if (phraseEntity.getRetcode() != 0) {
                    // Other error codes are reported as a failed request is.
                    iPhraseView.onGetPhraseError(event.getType(), event.getSubType());
                } else {
                    int type = event.getType();
                    // Other types with retcode 0 produce no view update.
                    if (type == 1 || type == 2 || type == 3) {
                        int childType = event.getSubType();
                        switch (childType) {
                            case 4: {
                                // Sub type 4 keeps tags and templates apart: tags go to updateTag
                                // and templates to updatePhrases, with no no-data callback for an
                                // empty list.
                                if (phraseEntity == null || phraseEntity.getData() == null || phraseEntity.getData().getTagList() == null) {
                                    return;
                                }
                                ArrayList<PhraseTag> list = string2List(phraseEntity.getData().getTemplateList());
                                iPhraseView.updateTag(event.getType(), event.getSubType(), phraseEntity.getData().getTagList());
                                iPhraseView.updatePhrases(event.getType(), event.getSubType(), list);
                                break;
                            }
                            case 5: {
                                // Sub types 5 and 6 merge both into one list, templates first and
                                // then tags. For example, two templates and one tag give three
                                // items, and none of either gives onPhraseNoData.
                                ArrayList<PhraseTag> list = string2List(phraseEntity.getData().getTemplateList());
                                list.addAll(phraseEntity.getData().getTagList());
                                if (list.size() == 0) {
                                    iPhraseView.onPhraseNoData(event.getType(), event.getSubType());
                                } else {
                                    iPhraseView.updatePhrases(event.getType(), event.getSubType(), list);
                                }
                                break;
                            }
                            case 6: {
                                ArrayList<PhraseTag> list = string2List(phraseEntity.getData().getTemplateList());
                                list.addAll(phraseEntity.getData().getTagList());
                                if (list.size() == 0) {
                                    iPhraseView.onPhraseNoData(event.getType(), event.getSubType());
                                } else {
                                    iPhraseView.updatePhrases(event.getType(), event.getSubType(), list);
                                }
                                break;
                            }
                        }
                    }
                }
            }
            // Checked separately from the "ChatTemplate" branch above, and only for events without
            // an error.
            if (event.getAction().equals("phrase")) {
                iPhraseView.finishActivity();
            }
        } else {
            if (event.getAction().equals("ChatTemplate")) {
                String error = event.getError();
                if (TextUtils.isEmpty(error)) {
                    error = context.getString(R.string.net_error);
                }
                // For types 1 to 3 the view gets the error callback instead of a toast; other
                // types show the error text.
                if (event.getType() == 3 || event.getType() == 2 || event.getType() == 1) {
                    iPhraseView.onGetPhraseError(event.getType(), event.getSubType());
                } else {
                    iBaseView.showToast(error);
                }
            }
        }
    }

    /**
     * Output order follows the array, and an empty array gives an empty list. The array must not
     * be null, since its length is read.
     */
    ArrayList<PhraseTag> string2List(String[] strings) {
        ArrayList<PhraseTag> list = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            PhraseTag phraseTag = new PhraseTag();
            phraseTag.setPhrase(strings[i]);
            // Every item built here gets type 2 whatever its text, while tags appended in the
            // merged lists keep the type the response gave them.
            phraseTag.setType(2);
            list.add(phraseTag);
        }
        return list;
    }
}
