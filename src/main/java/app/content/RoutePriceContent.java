/*
 * Composable content with two modes that share eight untyped slots. Mode 0 reads them as a
 * location list, optional start and end LatLngs, and marker texts, then draws a route polyline and
 * station markers. Any other mode reads each slot as an e0_2 state and passes the values, with the
 * view model's isICFare, to AgeStateHelper.PriceDetailContent.
 */
package app.content;

import U.e0_2;
import U.r;

import app.compose.color.ColorPalette;
import app.pricedetail.AgeStateHelper;
import app.ui2.AppUiUtils;

import com.altezo.android.model.LocationDTO;
import com.altezo.android.viewmodel.PriceDetailViewModel;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.compose.PolylineKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class RoutePriceContent implements Function2 {
    public final int mode;
    public final Object locations;
    public final Object start;
    public final Object end;
    public final Object startName;
    public final Object startAddress;
    public final Object endName;
    public final Object secondary;

    public RoutePriceContent(Object locations, Object start, Object end, Object startName, Object startAddress, Object endName, Object secondary, int mode) {
        this.mode = mode;
        this.locations = locations;
        this.start = start;
        this.end = end;
        this.startName = startName;
        this.startAddress = startAddress;
        this.endName = endName;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only 0 selects the route map. Every other value, not just 1, takes the price-detail
        // branch.
        switch (this.mode) {
            case 0:
                U.n_2 composer = (U.n_2) obj;
                // Drawing is skipped only when the flags' low two bits equal 2 and E() returns
                // true; then only R() runs. For example, flags 6 with E() true skip, while flags 1
                // always draw.
                if ((((Number) obj2).intValue() & 3) != 2 || !((r) composer).E()) {
                    List locations = (List) this.locations;
                    Iterable iterable = locations;
                    // The list is presized with CollectionsKt.f, and each LocationDTO is mapped
                    // through toLatLng in list order, so the polyline follows that order. An empty
                    // list reaches the Polyline call with no points.
                    ArrayList arrayList = new ArrayList(CollectionsKt.f(iterable));
                    for (Iterator iterator = iterable.iterator(); iterator.hasNext(); ) {
                        arrayList.add(((LocationDTO) iterator.next()).toLatLng());
                    }
                    PolylineKt.Polyline_Ut8lOTo(arrayList, false, ColorPalette.routeLine, null, false, 0, null, null, null, false, 10.0f, 0.0f, null, composer, 384, 6, 7162);
                    r composerImpl = (r) composer;
                    // Y and r(false) bracket the optional start marker. Both run even when start
                    // is null, so the pair stays matched.
                    composerImpl.Y(-777955286);
                    LatLng start = (LatLng) this.start;
                    if (start != null) {
                        AppUiUtils.StationMarker((String) this.startName, (String) this.startAddress, start, false, composerImpl, 3072);
                        Unit unit = Unit.INSTANCE;
                    }
                    composerImpl.r(false);
                    LatLng end = (LatLng) this.end;
                    // The end marker uses endName and secondary as its texts, and passes true
                    // where the start marker passes false.
                    if (end != null) {
                        AppUiUtils.StationMarker((String) this.endName, (String) this.secondary, end, true, composerImpl, 3072);
                    }
                } else {
                    ((r) composer).R();
                }
                return Unit.INSTANCE;
            default:
                U.n_2 composer2 = (U.n_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((r) composer2).E()) {
                    // Each slot must hold an e0_2 here. startName and startAddress must hold
                    // Numbers, unboxed to int; endName holds a Boolean; secondary is the
                    // PriceDetailViewModel.
                    AgeStateHelper.PriceDetailContent(
                            (List) ((e0_2) this.locations).getValue(),
                            (Boolean) ((e0_2) this.start).getValue(),
                            (Boolean) ((e0_2) this.end).getValue(),
                            ((Number) ((e0_2) this.startName).getValue()).intValue(),
                            ((Number) ((e0_2) this.startAddress).getValue()).intValue(),
                            (Boolean) ((e0_2) this.endName).getValue(),
                            ((PriceDetailViewModel) this.secondary).isICFare(),
                            composer2, 0);
                } else {
                    ((r) composer2).R();
                }
                return Unit.INSTANCE;
        }
    }
}
