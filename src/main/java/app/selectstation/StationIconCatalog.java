/*
 * Builds a fixed table of twenty-seven composable lambdas once, when the class is first
 * initialized. Each lambda pairs a distinct integer key with one HistoryListItems member and a
 * false flag. Being static final, each field holds that one instance for the life of the class, so
 * every read returns the same object. The fields are declared sorted by name as text, but the
 * static block assigns them in numeric order from 1 to 27.
 */
package app.selectstation;

public abstract class StationIconCatalog {
    /**
     * iconSlotN is assigned by the Nth pair in the static block. Declaration order here sorts the
     * names as text (1, 10, 11 … 2, 20 …), so it does not follow that numbering.
     */
    public static final composition.ComposableLambda iconSlot1;
    public static final composition.ComposableLambda iconSlot10;
    public static final composition.ComposableLambda iconSlot11;
    public static final composition.ComposableLambda iconSlot12;
    public static final composition.ComposableLambda iconSlot13;
    public static final composition.ComposableLambda iconSlot14;
    public static final composition.ComposableLambda iconSlot15;
    public static final composition.ComposableLambda iconSlot16;
    public static final composition.ComposableLambda iconSlot17;
    public static final composition.ComposableLambda iconSlot18;
    public static final composition.ComposableLambda iconSlot19;
    public static final composition.ComposableLambda iconSlot2;
    public static final composition.ComposableLambda iconSlot20;
    public static final composition.ComposableLambda iconSlot21;
    public static final composition.ComposableLambda iconSlot22;
    public static final composition.ComposableLambda iconSlot23;
    public static final composition.ComposableLambda iconSlot24;
    public static final composition.ComposableLambda iconSlot25;
    public static final composition.ComposableLambda iconSlot26;
    public static final composition.ComposableLambda iconSlot27;
    public static final composition.ComposableLambda iconSlot3;
    public static final composition.ComposableLambda iconSlot4;
    public static final composition.ComposableLambda iconSlot5;
    public static final composition.ComposableLambda iconSlot6;
    public static final composition.ComposableLambda iconSlot7;
    public static final composition.ComposableLambda iconSlot8;
    public static final composition.ComposableLambda iconSlot9;

    static {
        HistoryListItems composableItem = HistoryListItems.MyDataLabel;
        // The first constructor argument is a fixed integer key, and all 27 keys differ. Moving
        // lines around does not change which key a slot gets, but editing a number does.
        iconSlot1 = new composition.ComposableLambda(885857674, composableItem, false);
        HistoryListItems composableItem2 = HistoryListItems.StationBusStopLabelC;
        // The third argument is false for every slot in this block; only the key and the wrapped
        // member vary from slot to slot.
        iconSlot2 = new composition.ComposableLambda(-1761183067, composableItem2, false);
        HistoryListItems composableItem3 = HistoryListItems.DividerItemB;
        iconSlot3 = new composition.ComposableLambda(252604928, composableItem3, false);
        HistoryListItems composableItem4 = HistoryListItems.SpotSearchLabelB;
        iconSlot4 = new composition.ComposableLambda(-1591919497, composableItem4, false);
        HistoryListItems composableItem5 = HistoryListItems.DividerItemC;
        iconSlot5 = new composition.ComposableLambda(2055078738, composableItem5, false);
        HistoryListItems composableItem6 = HistoryListItems.SearchHistoryHeader;
        iconSlot6 = new composition.ComposableLambda(310549980, composableItem6, false);
        HistoryListItems composableItem7 = HistoryListItems.StationBusStopLabelD;
        iconSlot7 = new composition.ComposableLambda(1496062849, composableItem7, false);
        HistoryListItems composableItem8 = HistoryListItems.NoHistoryEmptyHint;
        iconSlot8 = new composition.ComposableLambda(-262491802, composableItem8, false);
        HistoryListItems composableItem9 = HistoryListItems.MypageOptionSpotLabelB;
        iconSlot9 = new composition.ComposableLambda(805684318, composableItem9, false);
        HistoryListItems composableItem10 = HistoryListItems.NoHistorySearchingHint;
        iconSlot10 = new composition.ComposableLambda(-2145727998, composableItem10, false);
        HistoryListItems composableItem11 = HistoryListItems.Spacer100Item;
        iconSlot11 = new composition.ComposableLambda(-403853630, composableItem11, false);
        HistoryListItems composableItem12 = HistoryListItems.EmptyListCallback;
        iconSlot12 = new composition.ComposableLambda(1403632664, composableItem12, false);
        HistoryListItems composableItem13 = HistoryListItems.StationBusStopLabel;
        iconSlot13 = new composition.ComposableLambda(-1742111678, composableItem13, false);
        HistoryListItems composableItem14 = HistoryListItems.DividerItem;
        // Each local is used only by the assignment right after it. Adding a slot therefore takes
        // a new field above plus one local-and-assignment pair here.
        iconSlot14 = new composition.ComposableLambda(1904886557, composableItem14, false);
        HistoryListItems composableItem15 = HistoryListItems.SpotSearchLabel;
        iconSlot15 = new composition.ComposableLambda(-1599991020, composableItem15, false);
        HistoryListItems composableItem16 = HistoryListItems.SpacerDividerItem;
        iconSlot16 = new composition.ComposableLambda(-887068305, composableItem16, false);
        HistoryListItems composableItem17 = HistoryListItems.SearchHistoryLabel;
        iconSlot17 = new composition.ComposableLambda(662221598, composableItem17, false);
        HistoryListItems composableItem18 = HistoryListItems.StationBusStopLabelAlt;
        iconSlot18 = new composition.ComposableLambda(1757048031, composableItem18, false);
        HistoryListItems composableItem19 = HistoryListItems.NoHistorySearchHint;
        iconSlot19 = new composition.ComposableLambda(-508590855, composableItem19, false);
        HistoryListItems composableItem20 = HistoryListItems.MypageOptionSpotLabel;
        // The local variable numbers match the slot numbers, so slot N always wraps the member
        // read into composableItemN.
        iconSlot20 = new composition.ComposableLambda(586235578, composableItem20, false);
        HistoryListItems composableItem21 = HistoryListItems.NoHistorySearchingHintB;
        iconSlot21 = new composition.ComposableLambda(658225877, composableItem21, false);
        HistoryListItems composableItem22 = HistoryListItems.SearchHistoryDivider;
        iconSlot22 = new composition.ComposableLambda(1681062011, composableItem22, false);
        HistoryListItems composableItem23 = HistoryListItems.SwitchRowItem;
        iconSlot23 = new composition.ComposableLambda(575085087, composableItem23, false);
        HistoryListItems composableItem24 = HistoryListItems.SpacerItem16;
        iconSlot24 = new composition.ComposableLambda(482057192, composableItem24, false);
        HistoryListItems composableItem25 = HistoryListItems.SearchHistoryDividerB;
        iconSlot25 = new composition.ComposableLambda(-1519078852, composableItem25, false);
        HistoryListItems composableItem26 = HistoryListItems.SwitchRowOnItem;
        iconSlot26 = new composition.ComposableLambda(1669911520, composableItem26, false);
        HistoryListItems composableItem27 = HistoryListItems.SpacerItemB;
        // This last pair completes the table. Every one of the 27 static finals must be assigned
        // exactly once for the class to compile, so no slot is left null after the block finishes
        // normally.
        iconSlot27 = new composition.ComposableLambda(1576883625, composableItem27, false);
    }
}
