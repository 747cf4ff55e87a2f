/*
 * Extends TextPaint with caches of the last applied color, brush, shader size, draw style, shadow
 * and decoration, so each apply method skips platform updates when the new value equals the cached
 * one. Color and stroke writes go through a bridge object built once from this paint. Applying a
 * plain color or a null brush clears the brush cache, which forces the next gradient-style brush
 * to rebuild its shader.
 */
package app.textstyle

import U.*

import F0.P_2
import U.G_2
import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import m0.f_2
import n0.I_2
import n0.K_2
import n0.N_2
import n0.O_2
import n0.S_2
import n0.o_2
import p0.g_2
import p0.h_2
import p2.l

class StyledTextPaint(flags: Int) : TextPaint(flags) {

    @JvmField
    var bridge: l? = null
    /**
     * Builds the bridge from this paint on first use and returns the same instance afterwards.
     */
    fun getDelegate(): I_2 {
        val current = bridge
        if (current != null) return current
        return l(this).also { bridge = it }
    }

    @JvmField
    var colorValue = 0
    fun applyColor(c: Int) {
        if (K_2.n(c, colorValue)) return
        (getDelegate() as l).g(c)
        colorValue = c
    }

    @JvmField
    var brush: o_2? = null
    @JvmField
    var shaderLazy: G_2<Shader?>? = null
    @JvmField
    var shaderSize: f_2? = null
    /**
     * A null brush resets all brush state. An S_2 brush is turned into a single color with alpha
     * folded in. For an N_2 brush, the current shaderLazy value is passed on even when the size is
     * unspecified, so with no earlier brush it may be null.
     */
    fun applyBrush(b: o_2?, s: Long, alpha: Float) {
        when (b) {
            null -> {
                shaderLazy = null
                brush = null
                shaderSize = null
                shader = null
            }
            is S_2 -> applyColorLong(com.bumptech.glide.c_2.L(b.a, alpha))
            is N_2 -> {
                val lastBrush = brush
                val lastSize = shaderSize

                val isEquivalentBrush = lastBrush == b && lastSize != null && f_2.a(lastSize.a, s)

                // a packed NaN size marks an unspecified size
                if (!isEquivalentBrush && s != 9205357640488583168L) {
                    brush = b
                    shaderSize = f_2(s)

                    // The shader holder is replaced only when the brush or its size changed; an
                    // equal brush and size reuse the previous holder.
                    shaderLazy = U.e_2.u(P_2(b, s, 1))
                }

                (getDelegate() as l).k(shaderLazy?.value)
                j_2.a(this, alpha)
            }
        }
    }
    /**
     * Any specified color also drops the brush, size and shader, so a later N_2 brush is never
     * treated as equivalent and gets a fresh shader.
     */
    fun applyColorLong(c: Long) {
        // 16L marks an unspecified color
        if (c == 16L) return

        color = K_2.D(c)
        shaderLazy = null
        brush = null
        shaderSize = null
        shader = null
    }

    @JvmField
    var drawStyle: p0.e_2? = null
    fun applyDrawStyle(d: p0.e_2?) {
        d ?: return

        // A null style keeps the previous one; an h_2 style sets every stroke property through the
        // bridge and clears any path effect.
        if (drawStyle != d) {
            drawStyle = d

            when (d) {
                g_2.a -> style = Paint.Style.FILL
                is h_2 -> {
                    (getDelegate() as l).o(1)
                    (getDelegate() as l).n(d.a)
                    ((getDelegate() as l).b as Paint).strokeMiter = d.b
                    (getDelegate() as l).m(d.d)
                    (getDelegate() as l).l(d.c)
                    ((getDelegate() as l).b as Paint).pathEffect = null
                }
            }
        }
    }

    @JvmField
    var shadow: O_2? = null
    fun applyShadow(s: O_2?) {
        s ?: return

        if (shadow != s) {
            shadow = s
            // A zero blur radius is replaced with Float.MIN_VALUE because Android's setShadowLayer
            // removes the shadow layer when the radius is 0.
            if (s == O_2.d) clearShadowLayer()
            else setShadowLayer(
                shadow!!.c.let { if (it == .0f) Float.MIN_VALUE else it },
                m0.c_2.d(shadow!!.b),
                m0.c_2.e(shadow!!.b),
                K_2.D(shadow!!.a)
            )
        }
    }

    @JvmField
    var textDecoration: Z0.j_2? = null
    fun applyTextDecoration(d: Z0.j_2?) {
        d ?: return

        if (textDecoration != d) {
            textDecoration = d
            // Bit 1 selects underline and bit 2 strike-through, so a value of 3 turns on both.
            isUnderlineText = (d.a or 1) == d.a
            isStrikeThruText = (d.a or 2) == d.a
        }
    }
}
