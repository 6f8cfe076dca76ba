/*
 * Tags and phrases arrive as the same PhraseTag lists through separate calls. Error and no-data
 * are also separate, so the screen can show a different state for each type pair.
 */
package com.vellator.doctor.iview;

import com.vellator.doctor.entity.PhraseTag;

import java.util.ArrayList;

/**
 * Phrase lists. Each call carries the event's type and sub type, so one view can tell its
 * requests apart. finishActivity closes the screen after a phrase is sent.
 */
public interface IPhraseView {

    void updateTag(int type, int requestType, ArrayList<PhraseTag> tags);

    void updatePhrases(int type, int requestType, ArrayList<PhraseTag> tags);

    void onGetPhraseError(int type, int requestType);

    void onPhraseNoData(int type, int requestType);

    void finishActivity();
}
