/*
 * Wraps the BlockLineCode entries of a line in one Serializable list holder, the form Line keeps
 * in blockLineCodeList.
 */
package com.altezo.android.model.transit.norikae;

import java.io.Serializable;
import java.util.List;

/**
 * 分離路線コードリスト
 */

public class BlockLineCodeList implements Serializable {

    /** 分離路線コード */
    public List<BlockLineCode> blockLineCode;

    public BlockLineCodeList(List<BlockLineCode> blockLineCode) {
        this.blockLineCode = blockLineCode;
    }
}
