package app.wiring;

// Each provider is bound to this graph under a fixed index.
public final class DependencyGraph implements ApplicationComponent, G8.c_2, G8.g_2, I8.a_2 {

    /**
     * The field initializer runs before the constructor body, so self is already set when the
     * delegates below are created from it.
     */
    public final DependencyGraph self = this;
    public final L8.c_2 scope;
    public final W3.f_2 host;
    public final J8.b_2 delegateTwo;
    public final J8.b_2 delegateOne;
    public final J8.b_2 delegateThree;
    public final J8.b_2 delegateZero;
    public final J8.b_2 delegateFour;
    public final J8.b_2 delegateFive;
    public final J8.b_2 delegateNine;
    public final J8.b_2 delegateTen;
    public final J8.b_2 delegateEight;
    public final J8.b_2 delegateEleven;
    public final J8.b_2 delegateSeven;
    public final J8.b_2 delegateSix;
    public final J8.b_2 delegateTwelve;
    public final J8.b_2 delegateThirteen;
    public final J8.b_2 delegateFourteen;
    public final J8.b_2 delegateFifteen;
    public final J8.b_2 delegateSixteen;
    public final J8.b_2 delegateSeventeen;
    public final J8.b_2 delegateEighteen;
    public final J8.b_2 delegateNineteen;
    public final J8.b_2 delegateTwenty;
    public final J8.b_2 delegateTwentyOne;

    /**
     * Each delegate is created with this graph and a fixed index from 0 to 21. An index must stay
     * with its field, because the index is the only thing that tells the delegates apart.
     */
    public DependencyGraph(L8.c_2 cache, W3.f_2 params) {
        scope = cache;
        host = params;
        // Delegates are created out of index order. Only the pairing of field and index matters
        // here, not the order of creation.
        delegateTwo = t3.a_2.b(self, 2);
        delegateOne = t3.a_2.b(self, 1);
        delegateThree = t3.a_2.b(self, 3);
        delegateZero = t3.a_2.b(self, 0);
        delegateFour = t3.a_2.b(self, 4);
        delegateFive = t3.a_2.b(self, 5);
        delegateNine = t3.a_2.b(self, 9);
        delegateTen = t3.a_2.b(self, 10);
        delegateEight = t3.a_2.b(self, 8);
        delegateEleven = t3.a_2.b(self, 11);
        delegateSeven = t3.a_2.b(self, 7);
        delegateSix = t3.a_2.b(self, 6);
        delegateTwelve = t3.a_2.b(self, 12);
        delegateThirteen = t3.a_2.b(self, 13);
        delegateFourteen = t3.a_2.b(self, 14);
        delegateFifteen = t3.a_2.b(self, 15);
        delegateSixteen = t3.a_2.b(self, 16);
        delegateSeventeen = t3.a_2.b(self, 17);
        delegateEighteen = t3.a_2.b(self, 18);
        delegateNineteen = t3.a_2.b(self, 19);
        delegateTwenty = t3.a_2.b(self, 20);
        // Index 21 is the highest. A new delegate needs a new index so that it does not take an
        // existing one.
        delegateTwentyOne = t3.a_2.b(self, 21);
    }
}
