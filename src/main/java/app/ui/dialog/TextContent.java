/*
 * Two-argument function that passes text to Q.l3_2.b with one of four argument sets picked by
 * kind. Every branch first has the same early return: if the low two bits of the int argument
 * equal 2 and the composer's E() is true, it calls R() and stops. Kinds 2 and 3 add a modifier, a
 * b1.v_2.y(13) value and a ColorPalette color. Any other kind uses an O0.M_2 built with
 * b1.v_2.y(11) and FontWeight.Bold.
 */
package app.ui.dialog;
import androidx.compose.ui.text.font.FontWeight;

public final class TextContent
        implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final String text;

    public TextContent(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        // Kinds 0 and 1 make the same call; beyond text they set only FontWeight.SemiBold and
        // leave the other arguments at 0, null or false.
        switch (kind) {
            case 0:
                {
                    U.n_2 currentComposer = (U.n_2) composer;
                    U.r composerImpl;
                    // The check reads the low two bits: a value of 10 gives 2 and may return
                    // early, while 11 gives 3 and always reaches Q.l3_2.b.
                    if ((((java.lang.Number) changedValue).intValue() & 3) == 2) {
                        composerImpl = (U.r) currentComposer;
                        if (composerImpl.E()) {
                            composerImpl.R();
                            return kotlin.Unit.INSTANCE;
                        }
		            }

                        Q.l3_2.b((String)text, null, 0L, 0L, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, currentComposer, 196608, 0, 131038);
            } return kotlin.Unit.INSTANCE;
            case 1:
                {
                    U.n_2 currentComposer = (U.n_2) composer;
                    U.r composerImpl;
                    if ((((java.lang.Number) changedValue).intValue() & 3) == 2) {
                        composerImpl = (U.r) currentComposer;
                        if (composerImpl.E()) {
                            composerImpl.R();
                            return kotlin.Unit.INSTANCE;
                        }
		            }

                        Q.l3_2.b((String)text, null, 0L, 0L, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, currentComposer, 196608, 0, 131038);
            } return kotlin.Unit.INSTANCE;
            case 2:
                {
                    U.n_2 currentComposer = (U.n_2) composer;
                    U.r composerImpl;
                    if ((((java.lang.Number) changedValue).intValue() & 3) == 2) {
                        composerImpl = (U.r) currentComposer;
                        if (composerImpl.E()) {
                            composerImpl.R();
                            return kotlin.Unit.INSTANCE;
                        }
		            }

                        // Kind 2 passes the modifier, labelColor(), the b1.v_2.y(13) value,
                        // FontWeight.Bold and a Z0.i_2 built from 3 as separate arguments rather
                        // than in a style object.
                        g0.r modifier = androidx.compose.foundation.layout.a_2.l(g0.o_2.a, 8, 12);
                        long color = app.compose.color.ColorPalette.labelColor();
                        long spToPacked = b1.v_2.y(13);
                        FontWeight weight = FontWeight.Bold;
                        Z0.i_2 textAlign = new Z0.i_2(3);
                        Q.l3_2.b((String)text, modifier, color, spToPacked, null, weight, null, 0L, null, textAlign, 0L, 0, false, 0, 0, null, null, currentComposer, 200064, 0, 130512);
            } return kotlin.Unit.INSTANCE;
            case 3:
                {
                    U.n_2 currentComposer = (U.n_2) composer;
                    U.r composerImpl;
                    if ((((java.lang.Number) changedValue).intValue() & 3) == 2) {
                        composerImpl = (U.r) currentComposer;
                        if (composerImpl.E()) {
                            composerImpl.R();
                            return kotlin.Unit.INSTANCE;
                        }
		            }

                        g0.r modifier = androidx.compose.foundation.layout.a_2.m(g0.o_2.a, 0.0f, 6, 1);
                        long spToPacked = b1.v_2.y(13);
                        FontWeight weight = FontWeight.Normal;
                        long color = app.compose.color.ColorPalette.captionColor();
                        // Kind 3 instead packs captionColor(), the b1.v_2.y(13) value and
                        // FontWeight.Normal into an O0.M_2, which is passed near the end of the
                        // call together with the modifier from a_2.m.
                        O0.M_2 textStyle = new O0.M_2(color, spToPacked, weight, 0L, null, 3, 0L, null, 16744440);
                        Q.l3_2.b((String)text, modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, currentComposer, 48, 0, 65532);
            } return kotlin.Unit.INSTANCE;
            default:
                {
                    U.n_2 currentComposer = (U.n_2) composer;
                    U.r composerImpl;
                    if ((((java.lang.Number) changedValue).intValue() & 3) == 2) {
                        composerImpl = (U.r) currentComposer;
                        if (composerImpl.E()) {
                            composerImpl.R();
                            return kotlin.Unit.INSTANCE;
                        }
		            }

                        // The default branch builds an O0.M_2 from a b1.v_2.y(11) value and
                        // FontWeight.Bold, then passes only text and that style; every kind other
                        // than 0 to 3, negative ones included, lands here.
                        O0.M_2 textStyle = new O0.M_2(0L, b1.v_2.y(11), FontWeight.Bold, 0L, null, 0, 0L, null, 16777209);
                        Q.l3_2.b((String)text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,  0, null, textStyle, currentComposer, 0, 1572864, 65534);
            } return kotlin.Unit.INSTANCE;
        }
    }
}
