/*
 * Zero-argument callback bound to a BookmarkDetailViewModel. Mode 0 clones the data for editing
 * and then switches to edit mode; every other mode calls resetIsFullMyData. BookmarkDetailContent
 * uses mode 1 as its dialog dismiss action.
 */
package app.mydata.ui;

import com.altezo.android.viewmodel.BookmarkDetailViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelAction implements Function0 {
    public final int mode;
    public final BookmarkDetailViewModel viewModel;

    public ViewModelAction(BookmarkDetailViewModel bookmarkDetailViewModel, int mode) {
        this.mode = mode;
        this.viewModel = bookmarkDetailViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.viewModel.cloneDataForEdit();
                this.viewModel.switchModeEdit();
                break;
            // Any non-zero mode, not only 1, resets the full-data state.
            default:
                this.viewModel.resetIsFullMyData();
                break;
        }
        return Unit.INSTANCE;
    }
}
