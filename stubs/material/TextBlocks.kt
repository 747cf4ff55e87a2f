// Glue, not first-commit code: material.TextBlocks is material.Text (annotatedText: material Text of an
// AnnotatedString, as lowered code calls it with its default mask).
package material

typealias TextBlocks = Text
