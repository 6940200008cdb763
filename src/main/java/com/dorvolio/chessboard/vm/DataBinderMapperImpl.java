/*
 * Acts as the data binding mapper for the chessboard vm package. It converts binding property ids
 * 0 to 14 into names and answers layout id and tag lookups, but no layouts are registered here.
 * collectDependencies lists two further mappers. The view package's mapper includes this one among
 * its own three dependencies.
 */
package com.dorvolio.chessboard.vm;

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
   * Never receives an entry, so every layout id maps to SparseIntArray's default of 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public List<d_2> collectDependencies() {
    // A new list is returned on each call, holding the n0 and z1 mappers only.
    ArrayList<d_2> result = new ArrayList<d_2>(2);
    result.add(new a_2());
    result.add(new z1.a_2());
    return result;
  }

  public static class InnerLayoutIdLookup {
    /**
     * Nothing is added here, so getLayoutId gives 0 for every tag unless other code fills this
     * public map.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

    private InnerLayoutIdLookup() {
    }
  }

  // Maps binding resource ids to their property names.
  public static class InnerBrLookup {
    /**
     * Holds the same 15 id-to-name pairs as the view package's table, keyed 0 to 14.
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
    // Because the lookup yields 0 for every id, this test fails and the method falls through to
    // return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view matched to a registered layout must carry a tag, or this throws rather than
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Returning early on a null or empty array keeps views[0] from being read out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the tag of the first view is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 is the not-found result, both for a null tag and for a tag missing from sKeys.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Yields null for any id that is not in the table, such as -1 or 15.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

}
