/*
 * Builds the member-tile binding by walking the inflated view tree once with mapBindings. That
 * walk fills an array indexed by the numbers in sViewsWithIds, and the typed views in it are
 * handed to the superclass. Slot 0 of the array holds the layout root. The layout declares no
 * variables or observables, so the dirty flag is the only state: the constructor marks it dirty
 * and requests a rebind, and executeBindings only clears it.
 */
package videocall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import videocall.R;

/**
 * Concrete binding of a member tile. It declares no variables and maps its views by id.
 */
public class ArchorItemViewBindingImpl extends ArchorItemViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The numbers are slots in the mapBindings array; slot 0 is taken by the root, so the ids
        // start at 1.
        sViewsWithIds.put(R.id.anchor_video_view, 1);
        sViewsWithIds.put(R.id.img_user_head, 2);
        sViewsWithIds.put(R.id.tv_user_name, 3);
        sViewsWithIds.put(R.id.m_tv_ent_name, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ArchorItemViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 is the root plus the four views with ids; a smaller count would put the
        // highest slot out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ArchorItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor, not the slot numbers: mTvEntName is
        // slot 4 and tvUserName is slot 3. Swapping them would bind the name and enterprise
        // TextViews the wrong way round.
        super(bindingComponent, root, 0
            , (com.tencent.rtmp.ui.TXCloudVideoView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's plain tag is cleared, and setRootTag then stores this binding on the root so
        // DataBindingUtil.getBinding on that view returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a pending binding, so the first executeBindings pass runs before the view is
        // drawn.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0 exists, and the all-ones starting value is replaced here before
                // anything reads it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id without storing anything, since the layout has no
        // variables to hold.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write into the views; clearing the flag is what makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
