/*
 * Builds the video-call screen binding in one pass of mapBindings over the inflated tree. The pass
 * fills a ten-slot array whose slot numbers come from sViewsWithIds, with slot 0 holding the root
 * RelativeLayout. The typed views are passed to the superclass in the order of its constructor.
 * The layout declares no variables, so binding reduces to a single dirty flag: it is set at
 * construction and cleared by executeBindings without touching any view.
 */
package videocall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import videocall.R;

/**
 * Concrete binding of the video call screen. It declares no variables and maps its views by id.
 */
public class VideoCallActivityBindingImpl extends VideoCallActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers run from 1 to 9 in this order, which differs from the superclass parameter
        // order used below.
        sViewsWithIds.put(R.id.anchor_list, 1);
        sViewsWithIds.put(R.id.chronometer, 2);
        sViewsWithIds.put(R.id.txt_speaker, 3);
        sViewsWithIds.put(R.id.txt_switch_camera, 4);
        sViewsWithIds.put(R.id.txt_turn_voice, 5);
        sViewsWithIds.put(R.id.txt_health, 6);
        sViewsWithIds.put(R.id.txt_transfer, 7);
        sViewsWithIds.put(R.id.txt_triage, 8);
        sViewsWithIds.put(R.id.txt_exit, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public VideoCallActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 is the root plus the nine views with ids; a slot number at or above it
        // would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private VideoCallActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are picked to match the parameter names: txtExit is slot 9, txtHealth 6,
        // txtSpeaker 3, txtSwitchCamera 4, txtTransfer 7, txtTriage 8 and txtTurnVoice 5. Changing
        // either table alone would put controls behind the wrong fields.
        super(bindingComponent, root, 0
            , (videocall.widget.AnchorListView) bindings[1]
            , (android.widget.Chronometer) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then stores this binding on the root so
        // DataBindingUtil.getBinding finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag; setting it and requesting a rebind keeps
                // hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x1L;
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
        // Accepts any variable id without storing it, because the layout has none.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding pass; view contents are left to the activity
            // code.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
