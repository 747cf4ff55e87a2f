/*
 * Composable body for the bookmark detail screen. On each run it reads the view model's premium
 * status, the edit flag, a count, and eight pairs of station-list and flag states, then passes
 * them all to CommuteListContent. It also passes a remembered event handler and an AdResult
 * action. When showMaxDialog holds true it also shows a message dialog whose dismiss action is
 * ViewModelAction mode 1, which calls resetIsFullMyData. The caller owns every state and shares it
 * by reference, so writes made elsewhere decide what this body draws.
 */
package app.mydata.ui;

import ads.AdResult;

import androidx.navigation.NavHostController;

import app.compose.resources.UiComponents;

import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerEmptyMarker;
import runtime.ComposerImpl;
import runtime.MutableIntState;
import runtime.MutableState;

import app.timetable.select.ScreenEventHandler;

import app.compose.theme.CommuteScreensKt;

import app.ui.UiHelpers;

import com.altezo.android.viewmodel.BookmarkDetailViewModel;
import com.altezo.android.viewmodel.SharedViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BookmarkDetailContent implements Function2 {
    public final MutableState editMode;
    public final MutableState flagA;
    public final MutableState flagB;
    public final MutableState flagC;
    public final MutableState flagD;
    public final MutableState flagE;
    public final MutableState flagF;
    public final MutableState flagG;
    public final MutableState flagH;
    public final MutableIntState countState;
    public final MutableState showMaxDialog;
    public final SharedViewModel sharedViewModel;
    public final MutableState stationsA;
    public final MutableState stationsB;
    public final MutableState stationsC;
    public final MutableState stationsD;
    public final MutableState stationsE;
    public final MutableState stationsF;
    public final MutableState stationsG;
    public final MutableState stationsH;
    public final NavHostController tabNav;
    public final BookmarkDetailViewModel viewModel;

    public BookmarkDetailContent(BookmarkDetailViewModel viewModel, MutableState editMode, MutableState stationsA, MutableState stationsB, MutableState flagA, MutableState flagB, MutableState stationsC, MutableState stationsD, MutableState flagC, MutableState flagD, MutableState stationsE, MutableState stationsF, MutableState flagE, MutableState flagF, MutableState stationsG, MutableState stationsH, MutableState flagG, MutableState flagH, MutableIntState countState, MutableState showMaxDialog, SharedViewModel sharedViewModel, NavHostController tabNavController) {
        this.viewModel = viewModel;
        this.editMode = editMode;
        this.stationsA = stationsA;
        this.stationsB = stationsB;
        this.flagA = flagA;
        this.flagB = flagB;
        this.stationsC = stationsC;
        this.stationsD = stationsD;
        this.flagC = flagC;
        this.flagD = flagD;
        this.stationsE = stationsE;
        this.stationsF = stationsF;
        this.flagE = flagE;
        this.flagF = flagF;
        this.stationsG = stationsG;
        this.stationsH = stationsH;
        this.flagG = flagG;
        this.flagH = flagH;
        this.countState = countState;
        this.showMaxDialog = showMaxDialog;
        this.sharedViewModel = sharedViewModel;
        this.tabNav = tabNavController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // This follows the Compose changed-mask convention. The body is skipped with
        // skipToGroupEnd only when the mask's low two bits equal 2 and the composer is skipping;
        // in every other case it runs in full.
        if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).isSkipping()) {
            boolean userPremium = this.viewModel.isUserPremium();
            // Reading each state's value during composition registers this body as a reader, so a
            // later write to any of these states schedules a recomposition.
            boolean editing = ((Boolean) this.editMode.getValue()).booleanValue();
            int count = this.countState.getIntValue();
            List stationListA = (List) this.stationsA.getValue();
            List stationListB = (List) this.stationsB.getValue();
            Boolean flagValueA = (Boolean) this.flagA.getValue();
            Boolean flagValueB = (Boolean) this.flagB.getValue();
            List stationListC = (List) this.stationsC.getValue();
            List stationListD = (List) this.stationsD.getValue();
            Boolean flagValueC = (Boolean) this.flagC.getValue();
            Boolean flagValueD = (Boolean) this.flagD.getValue();
            List stationListE = (List) this.stationsE.getValue();
            List stationListF = (List) this.stationsF.getValue();
            Boolean flagValueE = (Boolean) this.flagE.getValue();
            Boolean flagValueF = (Boolean) this.flagF.getValue();
            List stationListG = (List) this.stationsG.getValue();
            List stationListH = (List) this.stationsH.getValue();
            Boolean flagValueG = (Boolean) this.flagG.getValue();
            Boolean flagValueH = (Boolean) this.flagH.getValue();
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // The group key must stay unique within this body so the remembered handler keeps its
            // slot across recompositions.
            composerImpl.startReplaceGroup(153010925);
            // Bitwise | rather than || makes every changed call run, because each one reads and
            // updates its own slot; short-circuiting would misalign the slots that follow.
            boolean changed = composerImpl.changed(this.editMode) | composerImpl.changedInstance(this.viewModel) | composerImpl.changed(this.countState);
            Object remembered = composerImpl.rememberedValue();
            ComposerEmptyMarker empty = ComposerEmpty.EMPTY;
            // The handler is rebuilt only when editMode, the view model instance or countState
            // differ from last time, or when nothing is stored yet (EMPTY on first composition).
            // Otherwise the same Function1 instance is reused, so CommuteListContent receives a
            // stable callback.
            if (changed || remembered == empty) {
                remembered = new ScreenEventHandler(this.editMode, 13, this.viewModel, this.countState);
                composerImpl.updateRememberedValue(remembered);
            }
            Function1 eventHandler = (Function1) remembered;
            composerImpl.end(false);
            // The AdResult action is created anew on every run, unlike the remembered handler.
            CommuteScreensKt.CommuteListContent(userPremium, editing, count, stationListA, stationListB, flagValueA, flagValueB, stationListC, stationListD, flagValueC, flagValueD, stationListE, stationListF, flagValueE, flagValueF, stationListG, stationListH, flagValueG, flagValueH, eventHandler, new AdResult(11, this.sharedViewModel, this.countState, this.viewModel, this.tabNav), composerImpl, 0, 0, 0);
            // The dialog block, including its own remember group, is in composition only while
            // showMaxDialog is true. When the flag turns false the group leaves composition and
            // its remembered dismiss action is dropped.
            if (((Boolean) this.showMaxDialog.getValue()).booleanValue()) {
                String title = UiComponents.stringResource(composerImpl, com.altezo.android.R.string.title_popup_max_data_save);
                String message = UiComponents.stringResource(composerImpl, com.altezo.android.R.string.msg_popup_max_data_save);
                String closeLabel = UiComponents.stringResource(composerImpl, com.altezo.android.R.string.close);
                composerImpl.startReplaceGroup(153081589);
                // Only a change of view model instance causes the dismiss action to be rebuilt.
                boolean viewModelChanged = composerImpl.changedInstance(this.viewModel);
                Object rememberedDismiss = composerImpl.rememberedValue();
                if (viewModelChanged || rememberedDismiss == empty) {
                    rememberedDismiss = new ViewModelAction(this.viewModel, 1);
                    composerImpl.updateRememberedValue(rememberedDismiss);
                }
                Function0 onDismiss = (Function0) rememberedDismiss;
                composerImpl.end(false);
                // Nothing in this body writes showMaxDialog; the dialog stays visible as long as
                // that state reads true.
                UiHelpers.renderMessageDialog(title, message, onDismiss, closeLabel, false, composerImpl, 0, 16);
            }
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        // Composable lambdas return Unit; the value carries no data.
        return Unit.INSTANCE;
    }
}
