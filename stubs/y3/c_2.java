// Stand-in under its shortened name for a library callback taking a code and a serializable value (an Android AAR's internals).
package y3;

import java.io.Serializable;

public interface c_2 {
    void c(int code, Serializable value);
}
