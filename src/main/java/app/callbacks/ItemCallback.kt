package app.callbacks

/** Marks a helper that the list items' callbacks reach. */
interface ItemCallback
