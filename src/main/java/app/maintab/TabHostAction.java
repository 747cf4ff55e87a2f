/*
 * A no-argument action bound to a MainTabHostViewModel. Its kind chooses what invoke does: kind 0
 * returns the nav tab item count as an Integer, and every other kind calls onNextGuide and returns
 * Unit.
 */
package app.maintab;

import android.os.Build;

import com.altezo.android.viewmodel.MainTabHostViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TabHostAction implements Function0<Object> {
    public final MainTabHostViewModel viewModel;
    public final int kind;

    public TabHostAction(MainTabHostViewModel mainTabHostViewModel, int i) {
        this.kind = i;
        this.viewModel = mainTabHostViewModel;
    }

    @Override
    public final Object invoke() {
        return switch (this.kind) {
            case 0 -> Integer.valueOf(this.viewModel.getNavTabItems().size());
            case 1 -> {
                this.viewModel.onNextGuide(1);
                yield Unit.INSTANCE;
            }
            case 2 -> {
                // On API level TIRAMISU or newer, kind 2 passes 2. Older devices pass 3, the same
                // value the default branch uses.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    this.viewModel.onNextGuide(2);
                } else {
                    this.viewModel.onNextGuide(3);
                }
                yield Unit.INSTANCE;
            }
            // Negative kinds and any kind above 2 land here.
            default -> {
                this.viewModel.onNextGuide(3);
                yield Unit.INSTANCE;
            }
        };
    }
}
