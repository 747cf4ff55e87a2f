/*
 * One group of candidates with a more flag, the unit Gson decodes in EKIncrementalSearchModel.
 */
package com.altezo.android.model.incsearchapi;

import java.util.List;

public class SearchList {

    public boolean more;
    public List<Result> result;

    public SearchList(boolean more, List<Result> result) {
        this.more = more;
        this.result = result;
    }
}
