package app.extras

/** Marks a helper that the extras' callbacks reach. */
interface ExtrasCallback
