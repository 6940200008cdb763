/*
 * Extends BaseBinderMapper, adding only an empty SparseIntArray created when the class loads.
 */
package com.velvaza.secretsauce;

import android.util.SparseIntArray;

import binding.BaseBinderMapper;

public class DataBinderMapperImpl extends BaseBinderMapper {

    static {
        new SparseIntArray(0);
    }

}
