/*
 * Exposes the recommended medicines card's title, time and nested RecyclerView as public fields,
 * with factories that inflate or wrap R.layout.item_personal_recommend_medicines. The concrete
 * subclass finds the three views, and callers then attach an adapter and text to them directly.
 */
package com.vellator.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellator.doctor.R;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for item_personal_recommend_medicines, the card that lists recommended medicines in a
 * nested RecyclerView.
 */
public abstract class ItemPersonalRecommendMedicinesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * Expects recyclerView, time, title in that order; time and title are both TextViews, so
   * swapping them compiles but binds each to the other's view.
   */
  protected ItemPersonalRecommendMedicinesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TextView time, TextView title) {
    // The concrete subclass passes 0 as the local field count, because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.time = time;
    this.title = title;
  }

  /**
   * Adds the default binding component; with attachToRoot false, the parent only supplies layout
   * params.
   */
  @NonNull
  public static ItemPersonalRecommendMedicinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the fixed layout with an explicit component into root, which may be null.
   */
  @NonNull
  @Deprecated
  public static ItemPersonalRecommendMedicinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPersonalRecommendMedicinesBinding>inflateInternal(inflater, R.layout.item_personal_recommend_medicines, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are ignored until the view is added
   * to a container.
   */
  @NonNull
  public static ItemPersonalRecommendMedicinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPersonalRecommendMedicinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPersonalRecommendMedicinesBinding>inflateInternal(inflater, R.layout.item_personal_recommend_medicines, null, false, component);
  }

  /**
   * Wraps an existing root of this layout with the default component.
   */
  public static ItemPersonalRecommendMedicinesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result, so a view from another layout makes the cast fail at runtime.
   */
  @Deprecated
  public static ItemPersonalRecommendMedicinesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a item_personal_recommend_medicines layout; the result is cast to this type.
    return (ItemPersonalRecommendMedicinesBinding)bind(component, view, R.layout.item_personal_recommend_medicines);
  }
}
