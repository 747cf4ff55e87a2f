package app.text

/** A text that carries its own formatting (spans), told apart from plain text by its type. */
interface FormattedText : CharSequence
