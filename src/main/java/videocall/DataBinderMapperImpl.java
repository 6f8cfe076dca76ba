/*
 * Maps this module's layout resource ids and root-view tags to its binding classes, so
 * DataBindingUtil can build an ArchorItemViewBindingImpl or VideoCallActivityBindingImpl for an
 * inflated view. A layout id is first turned into a small local number by
 * INTERNAL_LAYOUT_ID_LOOKUP, and that number picks the binding class. The root view's tag is then
 * checked against the expected tag before the binding is built. getLayoutId works the other way,
 * from a tag back to a resource id, and convertBrIdToString names variable ids. All lookup tables
 * are static and are filled once when the class loads.
 */
package videocall;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import videocall.databinding.ArchorItemViewBindingImpl;
import videocall.databinding.VideoCallActivityBindingImpl;

/**
 * Ties the video-call module's two data-binding layouts to their binding classes. The app's
 * mapper lists this one among its dependencies, so DataBindingUtil reaches it through the merged
 * mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean "not one of ours".
   */
  private static final int LAYOUT_ARCHORITEMVIEW = 1;

  private static final int LAYOUT_VIDEOCALLACTIVITY = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(videocall.R.layout.archor_item_view, LAYOUT_ARCHORITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(videocall.R.layout.video_call_activity, LAYOUT_VIDEOCALLACTIVITY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, video_call_activity's resource id gives 2, while a layout from any other module
    // gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // 0 means the layout is not one of this module's, and null lets the merged mapper try the
    // next one.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view without a tag was not inflated from a processed data-binding layout, so binding
      // fails loudly here instead of mapping the wrong views.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ARCHORITEMVIEW: {
          // Only this layout's exact root tag is accepted; any other tag is rejected with an
          // IllegalArgumentException that carries the tag it received.
          if ("layout/archor_item_view_0".equals(tag)) {
            return new ArchorItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for archor_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOCALLACTIVITY: {
          if ("layout/video_call_activity_0".equals(tag)) {
            return new VideoCallActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_call_activity is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Multi-view form. Neither layout has a merge root, so no binding is made here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0, the same value an unknown tag yields through the null check below.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name here, so 0 gives "_all" and every other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The base-adapters mapper is reported as a dependency, so the merged mapper also consults it.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The module's layouts declare no variables, so only _all is known.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/archor_item_view_0", videocall.R.layout.archor_item_view);
      sKeys.put("layout/video_call_activity_0", videocall.R.layout.video_call_activity);
    }
  }
}
