/*
 * Compose content lambda that builds a scrolled, decorated container and renders cached content
 * inside it. It remembers a ScrollState and a coroutine scope, caches a Callback built from both,
 * and then caches a FacilityNearContentKt built from dimension, lambda, callback, index and
 * content. The container modifier and that content are passed to LayoutBoundsUtils.render. Each
 * cached object lives in a composer slot and is rebuilt only when its inputs report a change or
 * the slot still holds the empty marker, so ordinary recompositions reuse the same instances.
 */
package app.timetable.ui2;

import layoutnode.LayoutBoundsUtils;

import app.collections2.ComposableLambda;
import app.compose.theme.CommuteItemRenderer;
import app.compose.theme.ViewModelProviderHelper;

import modifiers.Alignment;
import modifiers.Modifier;
import modifiers.ModifierCompanion;

import semantics.ClickableKt;

import app.ui.actions.UnitInvokeLambda;

import runtime.ComposerEmpty;
import runtime.ComposerEmptyMarker;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.CoroutineHolder;
import runtime.EffectRunner;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.foundation.ScrollState;

public final class TabIndicatorContent implements Function2 {
    public final float dimension;
    public final ComposableLambda lambda;
    public final Function3 content;
    public final int index;

    public TabIndicatorContent(float f, ComposableLambda composableLambda, Function3 function3, int i) {
        this.dimension = f;
        this.lambda = composableLambda;
        this.content = function3;
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits of the change flags equal 2 and E() returns true, R() is called
        // and the whole body is skipped.
        if ((intValue & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.E()) {
                composerImpl.R();
                return Unit.INSTANCE;
            }
        }
        ScrollState scrollState = CommuteItemRenderer.rememberScroll(composer);
        ComposerImpl composerImpl2 = (ComposerImpl) composer;
        Object scopeValue = composerImpl2.N();
        ComposerEmptyMarker composerEmptyMarker = ComposerEmpty.marker;
        // On first composition the slot holds the empty marker, so a scope is created and stored;
        // later passes read back the same CoroutineHolder.
        if (scopeValue == composerEmptyMarker) {
            scopeValue = com.google.firebase.crashlytics.internal.model.a_2.f(
                    EffectRunner.createScope(EmptyCoroutineContext.INSTANCE, composerImpl2), composerImpl2);
        }
        CoroutineHolder coroutineHolder = (CoroutineHolder) scopeValue;
        CoroutineScope coroutineScope = coroutineHolder.scope;
        composerImpl2.Y(1537762289);

        // A bitwise | is used so both g() calls always run, even when the first one already
        // returns true.
        boolean scopeChanged = composerImpl2.g(scrollState) | composerImpl2.g(coroutineScope);
        Object callbackValue = composerImpl2.N();
        if (scopeChanged || callbackValue == composerEmptyMarker) {
            // The Callback is rebuilt when the scroll state or the coroutine scope changes, and
            // otherwise taken from the slot.
            callbackValue = new Callback(scrollState, coroutineScope);
            composerImpl2.i0(callbackValue);
        }
        Callback callback = (Callback) callbackValue;

        composerImpl2.r(false);
        // The modifier chain starts from ModifierCompanion.instance, applies scroll with
        // scrollState, then ClickableKt.a with false and UnitInvokeLambda.instance, and is finally
        // decorated.
        Modifier modifier = ViewModelProviderHelper.decorate(ClickableKt.a(CommuteItemRenderer.scroll(androidx.compose.foundation.layout.c_2.q(ModifierCompanion.instance, Alignment.d, 2), scrollState), false, UnitInvokeLambda.instance));
        composerImpl2.Y(1537777915);

        boolean dimensionChanged = composerImpl2.d(this.dimension);
        ComposableLambda composableLambda = this.lambda;
        boolean lambdaChanged = dimensionChanged | composerImpl2.g(composableLambda);
        Function3 function3 = this.content;
        // The callback is compared with i(), while the lambda and content objects are compared
        // with g().
        boolean callbackChanged = lambdaChanged | composerImpl2.g(function3) | composerImpl2.i(callback);
        int i = this.index;

        // For example, if only index changes from 1 to 2, e(i) returns true and a new
        // FacilityNearContentKt is stored even though every other input is unchanged.
        boolean changed = callbackChanged | composerImpl2.e(i);
        Object contentValue = composerImpl2.N();
        if (changed || contentValue == composerEmptyMarker) {
            contentValue = new FacilityNearContentKt(this.dimension, composableLambda, callback, i, function3);
            composerImpl2.i0(contentValue);
        }

        Function2 function2 = (Function2) contentValue;
        composerImpl2.r(false);
        // Both trailing flag arguments are 0.
        LayoutBoundsUtils.render(modifier, function2, composerImpl2, 0, 0);
        return Unit.INSTANCE;
    }
}
