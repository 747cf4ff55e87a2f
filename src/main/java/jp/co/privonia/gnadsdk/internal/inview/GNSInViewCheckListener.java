package jp.co.privonia.gnadsdk.internal.inview;

/**
 * What GNSInViewCheck reports of a watched view: it came into or left the screen (the answer tells whether the
 * listener acted on it), and the in-view impression.
 */
public interface GNSInViewCheckListener {
    Boolean onChangeInView(Boolean isInView);

    void onInViewImp();
}
