/*
 * Add, remove and remove-then-dispose operations, each returning a boolean for success;
 * DisposableSet implements it.
 */
package core.disposable;

public interface DisposableContainer {

    boolean removeAndDispose(Disposable d);

    boolean add(Disposable d);

    boolean remove(Disposable d);

}
