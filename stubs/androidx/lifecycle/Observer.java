// Stand-in for AndroidX Lifecycle's LiveData observer (lifecycle-livedata is an Android AAR this build can't use).
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T value);
}
