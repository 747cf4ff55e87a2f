/*
 * Serves three different screen fragments through one two-argument function of a composer and a
 * flag word. The kind, fixed by whichever constructor is used, picks the fragment: 0 calls
 * StationSelectPanel, 1 a bookmark item, 2 a transit-setting control. The four Object fields hold
 * different types per kind, and invoke casts them back to match. Each branch reuses the callback
 * object returned by N() unless a check on one of its inputs reports true or that object is the
 * U.m_2.a marker. In those cases it builds a new callback and hands it to i0, then passes the data
 * and callbacks to the target UI function.
 */
package app.timetable.select;

import android.content.Context;

import androidx.compose.ui.platform.SoftwareKeyboardController;
import app.compose.resources.UiComponents;
import app.compose.theme.TransitComposables;
import app.compose.theme.ConditionScreen;
import app.text.ComposeUtils;
import app.transit.ui2.BookmarkContentLambda;
import app.transit.ui2.BookMarkClickAction;
import app.transit.ui2.MyDataDeleteAction;
import app.ui.settings.TransitSettingNavLambda;
import s0.Painter;
import g0.Modifier;
import U.Composer;
import U.ComposerImpl;

import com.altezo.android.model.EKTransitBookMarkModel;
import com.altezo.android.model.StationDTO;
import com.altezo.android.model.TransitSettingDTO;
import com.altezo.android.viewmodel.MyDataTransitViewModel;
import com.altezo.android.viewmodel.SharedViewModel;
import com.altezo.android.viewmodel.TimetableSelectStationViewModel;
import com.altezo.android.viewmodel.TransitSettingViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    /**
     * In kinds 0 and 1 it is passed to the drawn item. In kind 2 it picks the close-icon image
     * when true and SettingActionButton when false.
     */
    public final boolean flag;
    /**
     * Fixed by the constructor used: the station-panel constructor sets 0, the bookmark
     * constructor 1 and the setting constructor 2. Any other value would run the default branch,
     * which is the setting branch.
     */
    public final int kind;
    /**
     * Holds TimetableSelectStationViewModel for kind 0, EKTransitBookMarkModel for kind 1 and
     * TransitSettingViewModel for kind 2. The casts in invoke rely on kind matching.
     */
    public final Object model;
    /**
     * Holds a p3.s_2 for kinds 0 and 2 and an Android Context for kind 1.
     */
    public final Object context;
    /**
     * Despite its name, this holds an l0.g_2 for kind 0 and a MyDataTransitViewModel for kind 1;
     * it holds a SharedViewModel only for kind 2.
     */
    public final Object sharedViewModel;
    /**
     * Holds the SoftwareKeyboardController for kind 0, the SharedViewModel for kind 1 and the
     * TransitSettingDTO for kind 2.
     */
    public final Object state;
    /**
     * An input to the callbacks. Kind 0 gives it to StationSelectLambda, kind 1 to
     * MyDataDeleteAction and kind 2 to TransitSettingNavLambda, and each kind also checks it when
     * deciding whether to rebuild.
     */
    public final int index;

    /**
     * Builds the kind 0 form. The focusManager and cancellable arguments are stored in
     * sharedViewModel and state.
     */
    public ScreenContentLambda(
            boolean flag,
            TimetableSelectStationViewModel timetableSelectStationViewModel,
            p3.s_2 navController,
            l0.g_2 focusManager,
            SoftwareKeyboardController cancellable,
            int index
    ) {
        this.kind = 0;
        this.flag = flag;
        this.model = timetableSelectStationViewModel;
        this.context = navController;
        this.sharedViewModel = focusManager;
        this.state = cancellable;
        this.index = index;
    }

    /**
     * Builds the kind 2 form. Its argument order differs from kind 0: the view model comes third
     * and the DTO last.
     */
    public ScreenContentLambda(
            boolean flag,
            p3.s_2 navController,
            TransitSettingViewModel transitSettingViewModel,
            int index,
            SharedViewModel sharedViewModel,
            TransitSettingDTO transitSettingDTO
    ) {
        this.kind = 2;
        this.flag = flag;
        this.context = navController;
        this.model = transitSettingViewModel;
        this.index = index;
        this.sharedViewModel = sharedViewModel;
        this.state = transitSettingDTO;
    }

    /**
     * Builds the kind 1 form. The MyDataTransitViewModel goes into sharedViewModel and the
     * SharedViewModel into state, the reverse of what the field names suggest.
     */
    public ScreenContentLambda(
            EKTransitBookMarkModel eKTransitBookMarkModel,
            Context context,
            boolean flag,
            MyDataTransitViewModel myDataTransitViewModel,
            SharedViewModel sharedViewModel,
            int index
    ) {
        this.kind = 1;
        this.model = eKTransitBookMarkModel;
        this.context = context;
        this.flag = flag;
        this.sharedViewModel = myDataTransitViewModel;
        this.state = sharedViewModel;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Same flag-word test as the other branches: only when the low two bits equal 2
                // and E() is true does it call R() and skip the panel.
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).E()) {
                    TimetableSelectStationViewModel timetableSelectStationViewModel =
                            (TimetableSelectStationViewModel) this.model;
                    // Reads place slots 0, 1 and 2 from the view model on every run, outside the
                    // cached callback, so the panel gets the current values and not ones captured
                    // when the callback was built.
                    StationDTO stationDTO = timetableSelectStationViewModel.isExistPlaceData(0);
                    StationDTO arrivalStation = timetableSelectStationViewModel.isExistPlaceData(1);
                    StationDTO transferStation = timetableSelectStationViewModel.isExistPlaceData(2);

                    ((ComposerImpl) composer).Y(1760548899);
                    boolean changedViewModel =
                            ((ComposerImpl) composer).i(timetableSelectStationViewModel);
                    boolean changedNavController =
                            ((ComposerImpl) composer).i((p3.s_2) this.context);
                    boolean changedFocusManager =
                            ((ComposerImpl) composer).i((l0.g_2) this.sharedViewModel);
                    boolean changedCancellable =
                            ((ComposerImpl) composer).g((SoftwareKeyboardController) this.state);
                    boolean changedIndex =
                            ((ComposerImpl) composer).e(this.index);

                    Object onSelectLambda = ((ComposerImpl) composer).N();
                    // The || chain stops at the first true check, so later checks are not called
                    // once one reports true. A new StationSelectLambda is built when any check is
                    // true or N() returned the marker; otherwise the object from N() is reused.
                    // For example, keeping the same view model, controller and index but passing a
                    // new keyboard controller makes g(...) true and forces a rebuild.
                    if (changedViewModel || changedNavController || changedFocusManager || changedCancellable || changedIndex || onSelectLambda == U.m_2.a) {
                        int index = this.index;
                        p3.s_2 navController = (p3.s_2) this.context;
                        l0.g_2 focusManager = (l0.g_2) this.sharedViewModel;
                        SoftwareKeyboardController cancellable = (SoftwareKeyboardController) this.state;

                        onSelectLambda = new StationSelectLambda(
                                timetableSelectStationViewModel,
                                index,
                                navController,
                                focusManager,
                                cancellable
                        );
                        ((ComposerImpl) composer).i0(onSelectLambda);
                    }

                    // The cast assumes the object from N() is the Function1 built above.
                    Function1 onSelect = (Function1) onSelectLambda;
                    ((ComposerImpl) composer).r(false);

                    // The Y call with key 1760548899 is matched by the r(false) just above, before
                    // the panel is called. The trailing 0 is passed as is.
                    UiComponents.StationSelectPanel(
                            this.flag,
                            stationDTO,
                            arrivalStation,
                            transferStation,
                            onSelect,
                            (ComposerImpl) composer,
                            0
                    );
                    return Unit.INSTANCE;
                }

                ((ComposerImpl) composer).R();
                return Unit.INSTANCE;

            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer2).E()) {
                    // The modifier comes from fixed arguments and does not depend on any field, so
                    // every bookmark item gets the same one.
                    Modifier modifier = androidx.compose.foundation.a_2.b(
                            g0.o_2.a,
                            n0.t_2.e,
                            n0.K_2.a
                    );
                    EKTransitBookMarkModel bookmark = (EKTransitBookMarkModel) this.model;
                    c0.m_2 content = c0.n_2.c(
                            1382160004,
                            new BookmarkContentLambda(bookmark, 0),
                            (ComposerImpl) composer2
                    );
                    // The date text is formatted from the bookmark with the stored Context on
                    // every run, not cached like the callbacks.
                    String dateText = bookmark.getSearchDateString((Context) this.context);

                    ((ComposerImpl) composer2).Y(-109560660);
                    boolean changedFlag = ((ComposerImpl) composer2).h(this.flag);
                    boolean changedViewModel = ((ComposerImpl) composer2).i((MyDataTransitViewModel) this.sharedViewModel);
                    boolean changedState = ((ComposerImpl) composer2).i((SharedViewModel) this.state);
                    boolean changedBookmark = ((ComposerImpl) composer2).i(bookmark);

                    Object onClickAction = ((ComposerImpl) composer2).N();
                    // The click callback's inputs are flag, the MyData view model, the shared view
                    // model and the bookmark. Index is not among them, so a change of index alone
                    // keeps the existing click callback.
                    if (changedFlag || changedViewModel || changedState || changedBookmark || onClickAction == U.m_2.a) {
                        onClickAction = new BookMarkClickAction(
                                this.flag,
                                bookmark,
                                (MyDataTransitViewModel) this.sharedViewModel,
                                (SharedViewModel) this.state,
                                0
                        );
                        ((ComposerImpl) composer2).i0(onClickAction);
                    }

                    Function0 onClick = (Function0) onClickAction;
                    ((ComposerImpl) composer2).r(false);

                    ((ComposerImpl) composer2).Y(-109550483);
                    // The delete callback has its own Y key and is rebuilt only when the MyData
                    // view model or index changes. A new bookmark or flag alone keeps the existing
                    // delete callback. The trailing 2 is passed to MyDataDeleteAction as is.
                    boolean changedViewModel2 = ((ComposerImpl) composer2).i((MyDataTransitViewModel) this.sharedViewModel);
                    boolean changedIndex = ((ComposerImpl) composer2).e(this.index);

                    Object onDeleteAction = ((ComposerImpl) composer2).N();
                    if (changedViewModel2 || changedIndex || onDeleteAction == U.m_2.a) {
                        onDeleteAction = new MyDataDeleteAction(
                                (MyDataTransitViewModel) this.sharedViewModel,
                                this.index,
                                2
                        );
                        ((ComposerImpl) composer2).i0(onDeleteAction);
                    }

                    Function0 onDelete = (Function0) onDeleteAction;
                    ((ComposerImpl) composer2).r(false);

                    // The content, date text and both callbacks are handed over as built or reused
                    // above. Flag fills one boolean slot, the other two are fixed false, and 3126
                    // and 288 are fixed integers.
                    ConditionScreen.BookmarkItem(
                            modifier,
                            content,
                            dateText,
                            false,
                            this.flag,
                            false,
                            onClick,
                            onDelete,
                            null,
                            (ComposerImpl) composer2,
                            3126,
                            288
                    );
                    return Unit.INSTANCE;
                }

                ((ComposerImpl) composer2).R();
                return Unit.INSTANCE;

            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer3).E()) {
                    // Reached for kind 2, the only other value a constructor sets. The fields are
                    // cast back to their kind 2 types once, here.
                    Object emptyMarker = U.m_2.a;
                    TransitSettingViewModel transitViewModel = (TransitSettingViewModel) this.model;
                    boolean isFavoriteMode = this.flag;
                    TransitSettingDTO item = (TransitSettingDTO) this.state;
                    SharedViewModel sharedViewModel = (SharedViewModel) this.sharedViewModel;
                    int index = this.index;
                    p3.s_2 navController = (p3.s_2) this.context;

                    // Flag picks one of two forms, each with its own outer Y key. True shows the
                    // ic_close_2 image made clickable, and false shows SettingActionButton. Each
                    // form pairs its two Y calls with two r(false) calls, one after the callback
                    // and one after the control.
                    if (isFavoriteMode) {
                        ((ComposerImpl) composer3).Y(1874270821);
                        Painter closeIcon = x0.c_2.M(
                                com.altezo.android.R.drawable.ic_close_2,
                                (ComposerImpl) composer3,
                                0
                        );
                        g0.o_2 modifier = g0.o_2.a;

                        ((ComposerImpl) composer3).Y(60466548);
                        boolean changedNavController = ((ComposerImpl) composer3).i(navController);
                        boolean changedViewModel = ((ComposerImpl) composer3).i(transitViewModel);
                        boolean changedIndex = ((ComposerImpl) composer3).e(index);
                        boolean changedSharedViewModel = ((ComposerImpl) composer3).i(sharedViewModel);
                        boolean changedItem = ((ComposerImpl) composer3).i(item);

                        Object onClickAction = ((ComposerImpl) composer3).N();
                        // Rebuilt when any check on the nav controller, view model, index, shared
                        // view model or item is true, or when N() gave the marker. The fields read
                        // again for the constructor hold the same values as the locals checked
                        // above. The trailing 1 sets this callback apart from the 2 used in the
                        // other form.
                        if (changedNavController || changedViewModel || changedIndex || changedSharedViewModel || changedItem || onClickAction == emptyMarker) {
                            int index1 = this.index;
                            p3.s_2 navController1 = (p3.s_2) this.context;
                            SharedViewModel sharedViewModel1 = (SharedViewModel) this.sharedViewModel;
                            TransitSettingDTO item1 = (TransitSettingDTO) this.state;

                            onClickAction = new TransitSettingNavLambda(
                                    navController1,
                                    transitViewModel,
                                    index1,
                                    sharedViewModel1,
                                    item1,
                                    1
                            );
                            ((ComposerImpl) composer3).i0(onClickAction);
                        }
                        Function0 onClick = (Function0) onClickAction;
                        ((ComposerImpl) composer3).r(false);

                        // The callback reaches the image only through
                        // ComposeUtils.clickableModifier, which also gets 3, the plain modifier
                        // and false. The image call gets 48 and 120 as fixed integers.
                        TransitComposables.showIconImage(
                                closeIcon,
                                null,
                                ComposeUtils.clickableModifier(
                                        3,
                                        modifier,
                                        onClick,
                                        false
                                ),
                                null,
                                null,
                                0.0f,
                                null,
                                (ComposerImpl) composer3,
                                48,
                                120
                        );

                        ((ComposerImpl) composer3).r(false);
                    } else {
                        ((ComposerImpl) composer3).Y(1874633707);
                        ((ComposerImpl) composer3).Y(60472940);
                        boolean changedNavController = ((ComposerImpl) composer3).i(navController);
                        boolean changedViewModel = ((ComposerImpl) composer3).i(transitViewModel);
                        boolean changedIndex = ((ComposerImpl) composer3).e(index);
                        boolean changedSharedViewModel = ((ComposerImpl) composer3).i(sharedViewModel);
                        boolean changedItem = ((ComposerImpl) composer3).i(item);

                        Object onClickAction = ((ComposerImpl) composer3).N();
                        // Same inputs and rebuild rule as the true form, but this callback is
                        // built with 2 and goes to SettingActionButton instead of an image.
                        if (changedNavController || changedViewModel || changedIndex || changedSharedViewModel || changedItem || onClickAction == emptyMarker) {
                            int index1 = this.index;
                            p3.s_2 navController1 = (p3.s_2) this.context;
                            SharedViewModel sharedViewModel1 = (SharedViewModel) this.sharedViewModel;
                            TransitSettingDTO item1 = (TransitSettingDTO) this.state;

                            onClickAction = new TransitSettingNavLambda(
                                    navController1,
                                    transitViewModel,
                                    index1,
                                    sharedViewModel1,
                                    item1,
                                    2
                            );
                            ((ComposerImpl) composer3).i0(onClickAction);
                        }

                        Function0 onClick = (Function0) onClickAction;
                        ((ComposerImpl) composer3).r(false);

                        UiComponents.SettingActionButton(onClick, (ComposerImpl) composer3, 0);
                        ((ComposerImpl) composer3).r(false);
                    }
                    // Both forms fall through to this one return, so kind 2 returns Unit whichever
                    // control it used.
                    return Unit.INSTANCE;
                }

                ((ComposerImpl) composer3).R();
                return Unit.INSTANCE;
        }
    }
}
