/*
 * Swaps the two tiles of the two-member call layout between full screen and a small corner window.
 * Each click on the corner tile rebuilds the children of item1's parent with new constraint
 * parameters. The listener keeps the view it was built with and works on it for every click.
 */
package videocall.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;

import videocall.R;

public class SmallWindowClickListener implements View.OnClickListener {
    View two_member_view;
    public SmallWindowClickListener(View two_member_view) {
        this.two_member_view = two_member_view;
    }

    @Override
    public void onClick(View v) {
        updateTwoConversationWindow(two_member_view);
    }

    private void updateTwoConversationWindow(View view) {
        RelativeLayout rlBig = view.findViewById(R.id.item1);
        RelativeLayout rlLittle = view.findViewById(R.id.item2);
        RelativeLayout tempLayout;
        // The taller window shrinks into the corner, the shorter one fills the parent
        if (rlBig.getHeight() <= rlLittle.getHeight()) {
            tempLayout = rlBig;
            rlBig = rlLittle;
            rlLittle = tempLayout;
        }
        // Corner window is 96 by 170 dp, pinned to rl_content's top-right corner and 92 dp below
        // its top.
        ConstraintLayout.LayoutParams layoutParamsLittle = new ConstraintLayout.LayoutParams
                (SizeUtils.dp2px(96), SizeUtils.dp2px(170));
        layoutParamsLittle.width = SizeUtils.dp2px(96);
        layoutParamsLittle.height = SizeUtils.dp2px(170);
        layoutParamsLittle.rightToRight = R.id.rl_content;
        layoutParamsLittle.topToTop = R.id.rl_content;
        layoutParamsLittle.topMargin = SizeUtils.dp2px(92);

        ConstraintLayout.LayoutParams layoutParamsBig = new ConstraintLayout.LayoutParams
                (ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);

        ViewGroup parent = (ViewGroup) view.findViewById(R.id.item1).getParent();
        // Both tiles are removed and re-added so that the order of adding sets which one draws on
        // top.
        parent.removeAllViews();
        rlLittle.setLayoutParams(layoutParamsBig);
        rlLittle.setOnClickListener(null);
        // The full-size tile goes in first and the small one last, so the small one draws above
        // it; only the small one keeps this listener, so each tap on it swaps again.
        parent.addView(rlLittle);
        rlBig.setLayoutParams(layoutParamsLittle);
        rlBig.setOnClickListener(this);
        parent.addView(rlBig);
    }
}
