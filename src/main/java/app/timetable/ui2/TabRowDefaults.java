/*
 * Singleton offering two composables, divider and background, that follow the same pattern. Each
 * builds a dirty mask from the incoming flags i, skips its body when every parameter reports
 * unchanged and E() returns true, and otherwise resolves its defaults and draws. Each then
 * registers an AdRequest2 restart object carrying its arguments, with 1 for divider and 0 for
 * background.
 */
package app.timetable.ui2;

import box.BoxComposable;

import app.routes.ui.Divider;

import runtime.Composer;
import runtime.ComposerImpl;
import runtime.ScopeUpdateScope;

import androidx.compose.foundation.a_2;
import androidx.compose.foundation.layout.c_2;

import modifiers.Modifier;
import modifiers.ModifierCompanion;

import graphics.AndroidMatrixUtils;

public final class TabRowDefaults {
    public static final TabRowDefaults instance = new TabRowDefaults();
    /**
     * Thickness that background uses whenever its default branch runs.
     */
    public static final float spacing = (float) 2;

    public final void divider(Modifier modifier, float thickness, long color, Composer composer, int i) {
        int dirty;
        Modifier modifier2 = modifier;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(188133900);
        // The modifier slot bits are forced to 6, so the modifier never takes part in change
        // detection here.
        dirty = i | 6;
        if ((i & 48) == 0) {
            // Each parameter has a bit pair in dirty: 32 means changed and 16 means unchanged for
            // thickness, and 256/128 and 2048/1024 do the same for color and this.
            dirty |= composerImpl.d(thickness) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            dirty |= composerImpl.f(color) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            dirty |= composerImpl.g(this) ? 2048 : 1024;
        }
        // 1171 is 1024+128+16+2+1, and 1170 drops the 1; the body is skipped only when all three
        // parameters are marked unchanged, bit 2 is set and bit 1 is clear.
        if ((dirty & 1171) == 1170 && composerImpl.E()) {
            composerImpl.R();
        } else {
            composerImpl.T();
            // In this branch the caller's modifier is replaced with ModifierCompanion.instance.
            if ((i & 1) == 0 || composerImpl.C()) {
                modifier2 = ModifierCompanion.instance;
            } else {
                composerImpl.R();
            }
            composerImpl.s();
            // The flags are repacked into Divider's parameter order: the modifier bits stay in
            // place, color bits 128–512 shift down to 16–64, and thickness bits 16–64 shift up to
            // 128–512.
            Divider.draw(modifier2, color, thickness, 0.0F, composerImpl, (dirty & 14) | ((dirty >> 3) & 112) | ((dirty << 3) & 896), 8);
        }

        ScopeUpdateScope v = composerImpl.v();
        if (v != null) {
            // The restart object captures modifier2, so a restart uses the modifier that was
            // resolved here.
            v.d = new AdRequest2(this, modifier2, thickness, color, i, 1);
        }
    }

    public final void background(Modifier modifier, float thickness, long color, Composer composer, int i) {
        int dirty;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(-1444029610);
        if ((i & 6) == 0) {
            // A changed modifier sets 4 and an unchanged one sets 2.
            dirty = i | (true != composerImpl.g(modifier) ? 2 : 4);
        } else {
            dirty = i;
        }
        if ((i & 48) == 0) {
            // Thickness is never compared and is always marked unchanged with 16.
            dirty |= 16;
        }
        if ((i & 384) == 0) {
            dirty |= composerImpl.f(color) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            dirty |= composerImpl.g(this) ? 2048 : 1024;
        }
        if ((dirty & 1171) == 1170 && composerImpl.E()) {
            composerImpl.R();
        } else {
            composerImpl.T();
            if ((i & 1) != 0 && !composerImpl.C()) {
                composerImpl.R();
            } else {
                // When defaults apply, the thickness argument is overwritten with spacing (2), and
                // the same value is passed to the restart object below.
                thickness = spacing;
            }
            composerImpl.s();
            // The box modifier applies c_2.c with 1.0, then c_2.e with thickness, then a_2.b with
            // color and AndroidMatrixUtils.shape.
            BoxComposable.render(a_2.b(c_2.e(c_2.c(modifier, 1.0F), thickness), color, AndroidMatrixUtils.shape), composerImpl, 0);
        }

        ScopeUpdateScope v = composerImpl.v();
        if (v != null) {
            v.d = new AdRequest2(this, modifier, thickness, color, i, 0);
        }
    }
}
