/*
 * Shows one tab of selectable evaluations as a list grouped by letter. newInstance stores the tab
 * index in the arguments and keeps the caller's list by reference. onCreateView builds the
 * ListView and adapter over that same list. A tap rewrites the selected flags inside the shared
 * list, and refreshUI redraws after the caller filters it.
 */
package com.vellator.doctor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.vellator.doctor.R;
import com.vellator.doctor.base.BaseFragment;
import com.vellator.doctor.entity.EvaluationItem;

import java.util.ArrayList;

/**
 * 问卷/评测列表的一页（EvaluationActivity 的一个页签）。
 * It shows the activity's own items list, which the activity filters in place for the current
 * tab before calling refreshUI. Tapping a row makes it the only selected item; the activity sends
 * the selected one.
 */
public class EvaluationFragment extends BaseFragment {

    private static final String ARG_INDEX = "index";

    /**
     * The activity's list itself, not a copy, so changes made there show on refreshUI.
     */
    private ArrayList<EvaluationItem> items;
    /**
     * Stays null until onCreateView runs, which is why refreshUI checks it first.
     */
    private EvaluationAdapter adapter;

    public static EvaluationFragment newInstance(int index, ArrayList<EvaluationItem> items) {
        EvaluationFragment fragment = new EvaluationFragment();
        Bundle args = new Bundle();
        // 页签序号：0全部，1问卷，2评测，3科室问卷。The activity filters items for the tab itself.
        args.putInt(ARG_INDEX, index);
        fragment.setArguments(args);
        // items is assigned directly rather than put into the Bundle, so it is set only when the
        // fragment is made through newInstance.
        fragment.items = items;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_evaluation, container, false);
        ListView lvEvaluation = (ListView) view.findViewById(R.id.lv_evaluation);
        // The adapter reads items on every call, so changes to the list appear after
        // notifyDataSetChanged.
        adapter = new EvaluationAdapter(getActivity());
        lvEvaluation.setAdapter(adapter);
        lvEvaluation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single choice: the tapped row is selected and every other row cleared.
                for (int i = 0; i < items.size(); i++) {
                    // Example: tapping position 2 in a five-row list selects row 2 and clears rows
                    // 0, 1, 3 and 4. position indexes items directly because no header rows are
                    // added to this ListView.
                    items.get(i).setSelected(i == position);
                }
                adapter.notifyDataSetChanged();
            }
        });
        return view;
    }

    /**
     * 刷新列表。Before the view exists there is nothing to redraw; the list is read when it is
     * built.
     */
    public void refreshUI() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private class EvaluationAdapter extends BaseAdapter {

        private final LayoutInflater inflater;

        EvaluationAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Counts the shared list as it is now, so filtering done by the activity changes the
            // row count on the next redraw.
            return items.size();
        }

        @Override
        public EvaluationItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row and caches its views in a ViewHolder tag only when no recycled view
            // is offered; otherwise it reuses the cached lookups.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_evaluation, parent, false);
                holder = new ViewHolder();
                holder.tvLetter = (TextView) convertView.findViewById(R.id.tv_letter);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                holder.ivSelect = (ImageView) convertView.findViewById(R.id.iv_select);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            EvaluationItem item = items.get(position);
            // The list is sorted by letter, so the letter heads only the first row of its group.
            String letter = item.getSortLetters();
            // Example: with letters A, A, B, headers show on rows 0 and 2 only. String.valueOf
            // turns a null letter into the text null instead of throwing, and that text matches
            // neither a null neighbour nor an ordinary letter, so such a row shows its header.
            if (position == 0 || !String.valueOf(letter).equals(items.get(position - 1).getSortLetters())) {
                holder.tvLetter.setVisibility(View.VISIBLE);
                holder.tvLetter.setText(letter);
            } else {
                // Hidden with GONE so grouped rows leave no gap. Both branches must set visibility
                // because recycled views keep their earlier state.
                holder.tvLetter.setVisibility(View.GONE);
            }
            holder.tvName.setText(item.getName());
            // Set on every call, since a recycled view may still show another row's icon.
            holder.ivSelect.setImageResource(item.isSelected() ? R.drawable.select_evaluation_chosen : R.drawable.select_evaluation_normal);
            return convertView;
        }
    }

    private static class ViewHolder {
        TextView tvLetter;
        TextView tvName;
        ImageView ivSelect;
    }
}
