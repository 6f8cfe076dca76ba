/*
 * Fills a feedback list row from one FeedbackListEntity record. setFeedback stores the record,
 * sets dirty bit 0x1 and requests a rebind. executeBindings then snapshots and clears the flags,
 * reads the record's fields once and derives every displayed value from them, and finally writes
 * all view properties in one block. Whether the record's state equals 1 drives three outputs
 * together: the content's visibility, the status background and the status label.
 */
package com.vellator.doctor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellator.doctor.R;

public class ItemFeedbackListBindingImpl extends ItemFeedbackListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no includes and no id table, so mapBindings finds every view by its binding
        // tag. The slots are: root RelativeLayout 0, name 1, content 2, status 3, time 4.
        sIncludes = null;
        sViewsWithIds = null;
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemFeedbackListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemFeedbackListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observed local fields, so onFieldChange has nothing to match and returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.rlItem.setTag(null);
        this.tvFeedbackContent.setTag(null);
        this.tvFeedbackName.setTag(null);
        this.tvFeedbackStatus.setTag(null);
        this.tvFeedbackTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation. It falls inside the 0x3 mask that executeBindings
                // tests, so the first bind runs even before any feedback is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is feedback, the same id that setFeedback passes to notifyPropertyChanged.
        // Any other id is rejected with false.
        if (2 == variableId) {
            setFeedback((com.vellator.doctor.entity.FeedbackListEntity.FeedbackListRspData.Feedback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFeedback(@Nullable com.vellator.doctor.entity.FeedbackListEntity.FeedbackListRspData.Feedback Feedback) {
        this.mFeedback = Feedback;
        synchronized(this) {
            // Bit 0x1 records a feedback change. Using OR keeps any pending full invalidation.
            mDirtyFlags |= 0x1L;
        }
        // Listeners of the feedback property are notified before the rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setFeedback arriving during this
        // pass leaves a fresh flag for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vellator.doctor.entity.FeedbackListEntity.FeedbackListRspData.Feedback feedback = mFeedback;
        java.lang.String feedbackPersonName = null;
        java.lang.String feedbackBackResult = null;
        java.lang.String backResultText = null;
        boolean isHandled = false;
        java.lang.String createTimeText = null;
        int contentVisibility = 0;
        java.lang.String feedbackTypeName = null;
        java.lang.String reportText = null;
        java.lang.String consultText = null;
        java.lang.String nameText = null;
        java.lang.String statusText = null;
        int state = 0;
        long createTime = 0;
        android.graphics.drawable.Drawable statusBackground = null;

        // Either a new record (0x1) or a full invalidation (0x2) recomputes every value; there is
        // no finer per-field tracking.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null feedback, the strings stay null, state stays 0 and createTime stays
                // 0. The concatenations then print null in place of the missing parts, the row
                // counts as not handled, and DateUtils formats time 0.
                if (feedback != null) {
                    // read feedback.personName
                    feedbackPersonName = feedback.personName;
                    // read feedback.backResult
                    feedbackBackResult = feedback.backResult;
                    // read feedback.typeName
                    feedbackTypeName = feedback.typeName;
                    // read feedback.state
                    state = feedback.state;
                    // read feedback.createTime
                    createTime = feedback.createTime;
                }


                // read ("举报 @") + (feedback.personName)
                reportText = ("举报 @") + (feedbackPersonName);
                // read ("处理结果：") + (feedback.backResult)
                backResultText = ("处理结果：") + (feedbackBackResult);
                // read feedback.state == 1
                isHandled = (state) == (1);
                // read DateUtils.getTimeByMillis(feedback.createTime)
                createTimeText = com.vellator.doctor.util.DateUtils.getTimeByMillis(createTime);
            if((dirtyFlags & 0x3L) != 0) {
                // Only a state of exactly 1 counts as handled; for example, state 0 or 2 takes the
                // else branch.
                if(isHandled) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read (reportText) + (" 的咨询，")
                consultText = (reportText) + (" 的咨询，");
                // read isHandled ? VISIBLE : GONE
                contentVisibility = ((isHandled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read AppCompatResources.getDrawable(tvFeedbackStatus, isHandled ? R.drawable.shape_green_5 : R.drawable.shape_solid_yellow_corner5)
                statusBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(tvFeedbackStatus.getContext(), (isHandled) ? (R.drawable.shape_green_5) : (R.drawable.shape_solid_yellow_corner5));
                // read isHandled ? "已处理" : "已提交"
                statusText = (isHandled) ? ("已处理") : ("已提交");
                // read consultText + (feedback.typeName)
                nameText = (consultText) + (feedbackTypeName);
        }
        // The views are written only under the same mask. tvFeedbackName gets the report prefix,
        // the person name, the consult suffix and the type name joined in that order. For example,
        // personName A and typeName B give 举报 @A 的咨询，B.
        if ((dirtyFlags & 0x3L) != 0) {

            // When not handled, the content view is GONE and takes no space, but it still receives
            // the result text.
            this.tvFeedbackContent.setVisibility(contentVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFeedbackContent, backResultText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFeedbackName, nameText);
            // The status background and status text come from the same isHandled test, so the
            // green shape always goes with the first label and the yellow shape with the second.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvFeedbackStatus, statusBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFeedbackStatus, statusText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFeedbackTime, createTimeText);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): feedback
        flag 1 (0x2L): null
        flag 2 (0x4L), flag 4 (0x10L), flag 6 (0x40L): feedback.state != 1
        flag 3 (0x8L), flag 5 (0x20L), flag 7 (0x80L): feedback.state == 1
    flag mapping end*/
}
