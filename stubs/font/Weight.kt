// Glue, not first-commit code: font.Weight.bold is Compose UI text's FontWeight.Bold.
package font

object Weight {
    @JvmField val bold: FontWeight = FontWeight.Bold
}
