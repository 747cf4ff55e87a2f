// Forwarding object, not first-commit code: E1.j_2.a(looper) is HandlerCompat's API 28 path, Handler.createAsync(looper).
package E1

import android.os.Handler
import android.os.Looper

object j_2 {
    @JvmStatic fun a(looper: Looper): Handler = Handler.createAsync(looper)
}
