package callbacks

/** The my-data rows' callback under the name some of its rows import (one interface: actions.AdResult). */
typealias AdResult = actions.AdResult
