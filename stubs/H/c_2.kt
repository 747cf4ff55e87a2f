// Glue, not first-commit code: H.c_2(certificates, kind) is the supplier of a handshake's peer certificates that
// OkHttp's Handshake takes (it hands back the list it was given).
package H

import java.security.cert.Certificate

fun c_2(certificates: List<Certificate>, kind: Int): () -> List<Certificate> = { certificates }
