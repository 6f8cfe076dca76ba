/*
 * Holds typed references to the views of the product search screen and offers static ways to
 * create them. inflate builds a new view tree from product_search_activity, optionally attached to
 * a parent, while bind wraps a view tree that already exists. The non-deprecated overloads pass
 * DataBindingUtil's default component to the deprecated ones that take it explicitly, and those
 * hand off to ViewDataBinding. The fields are final and set once in the constructor, which a
 * concrete subclass calls with the views already located.
 */
package com.vellator.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellator.doctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class ProductSearchActivityBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TagFlowLayout flowLayout;

  @NonNull
  public final ListView lvProduct;

  @NonNull
  public final TextView productNum;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * searchLayout is typed only as View, so callers must cast it to use anything beyond the View
   * API.
   */
  @NonNull
  public final View searchLayout;

  @NonNull
  public final Button submitBtn;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the views arrive
   * already cast and in this fixed order.
   */
  protected ProductSearchActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomLayout, LinearLayout emptyLayout, TagFlowLayout flowLayout,
      ListView lvProduct, TextView productNum, SmartRefreshLayout refreshLayout,
      View searchLayout, Button submitBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.emptyLayout = emptyLayout;
    this.flowLayout = flowLayout;
    this.lvProduct = lvProduct;
    this.productNum = productNum;
    this.refreshLayout = refreshLayout;
    this.searchLayout = searchLayout;
    this.submitBtn = submitBtn;
  }

  @NonNull
  public static ProductSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProductSearchActivityBinding>inflateInternal(inflater, R.layout.product_search_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ProductSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the resulting root has no parent and gets no
    // layout params from one.
    return ViewDataBinding.<ProductSearchActivityBinding>inflateInternal(inflater, R.layout.product_search_activity, null, false, component);
  }

  public static ProductSearchActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductSearchActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from the product_search_activity layout.
    return (ProductSearchActivityBinding)bind(component, view, R.layout.product_search_activity);
  }
}
