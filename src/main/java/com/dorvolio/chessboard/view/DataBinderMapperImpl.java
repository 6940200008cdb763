/*
 * Acts as the data binding mapper for the chessboard view package. It lists its dependent mappers,
 * turns binding property ids into names, and resolves layout ids and tags into bindings. No
 * entries are put into either layout lookup here, so the two binder methods return null.
 * collectDependencies pulls in the vm package's mapper, which carries the same 15-entry property
 * table.
 */
package com.dorvolio.chessboard.view;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.d_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import n0.a_2;

public class DataBinderMapperImpl extends d_2 {

  /**
   * Declared with capacity 0 and never filled, so get returns SparseIntArray's default of 0 for
   * any layout id.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public List<d_2> collectDependencies() {
    // A fresh list is built on each call, sized for the three mappers added below.
    ArrayList<d_2> result = new ArrayList<d_2>(3);
    result.add(new a_2());
    result.add(new z1.a_2());
    result.add(new com.dorvolio.chessboard.vm.DataBinderMapperImpl());
    return result;
  }

  public static class InnerLayoutIdLookup {
    /**
     * Public and mutable, but nothing is put into it here, so getLayoutId finds a tag only if
     * other code adds one.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

    private InnerLayoutIdLookup() {
    }
  }

  // Maps binding resource ids to their property names.
  public static class InnerBrLookup {
    /**
     * Holds ids 0 to 14, one name each, which fills the initial capacity of 15 exactly.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(15);
    static {
        sKeys.put(0, "_all");
        sKeys.put(1, "availableMoves");
        sKeys.put(2, "dragData");
        sKeys.put(3, "flipBoard");
        sKeys.put(4, "moveArrows");
        sKeys.put(5, "moveDuringOpponentsTurn");
        sKeys.put(6, "moveFeedback");
        sKeys.put(7, "moveHistorySelectedIdx");
        sKeys.put(8, "moves");
        sKeys.put(9, "movesNotationHistory");
        sKeys.put(10, "movesToHighlight");
        sKeys.put(11, "position");
        sKeys.put(12, "premoveSquares");
        sKeys.put(13, "promotionTargets");
        sKeys.put(14, "selectedItem");
    }

    private InnerBrLookup() {
    }
  }


  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag is checked only for a localized id above 0. With the empty lookup, get yields 0, so
    // this branch is skipped and null is returned.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so no index exception can occur.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Both a null tag and an unknown tag come back as 0. For example, a tag absent from sKeys
    // gives null from get, which is mapped to 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 14, so 15 gives null, which is returned
    // unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

}
