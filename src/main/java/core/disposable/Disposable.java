/*
 * Contract with one method, dispose, which DisposableSet calls on each member it tears down.
 */
package core.disposable;

public interface Disposable {

	void dispose();
}
