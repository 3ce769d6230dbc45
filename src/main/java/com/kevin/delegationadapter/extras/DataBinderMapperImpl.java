/*
 * Data-binding mapper that maps no layouts of its own. Both getDataBinder overloads return null,
 * the tag table is empty so getLayoutId returns 0, and the only layout name is "_all" at id 0.
 * collectDependencies adds the library base-adapters mapper as the one dependency.
 */
package com.kevin.delegationadapter.extras;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Never filled, so each lookup returns 0 and the tag checks below never throw.
   */
  private static final SparseIntArray tagRequired = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(1);
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return mappers;
  }

  @Override
  public String convertBrIdToString(int localizedLayoutId) {
    // Only id 0 maps to "_all"; any other id returns null.
    return LayoutNames.names.get(localizedLayoutId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId) {
    if (tagRequired.get(localizedLayoutId) > 0) {
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int localizedLayoutId) {
    // Returns before views[0] is read, so an empty array cannot cause an index error.
    if (views == null || views.length == 0) {
      return null;
    }
    if (tagRequired.get(localizedLayoutId) > 0) {
      if (views[0].getTag() == null) throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = TagIds.tags.get(tag);
    // A missing tag, or a null tag as checked above, maps to 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class TagIds {
    public static final HashMap<String, Integer> tags = new HashMap<String, Integer>(0);

    private TagIds() {}
  }

  public static class LayoutNames {
    public static final SparseArray<String> names = new SparseArray<String>(1);
    static {
      names.put(0, "_all");
    }

    private LayoutNames() {}
  }
}
