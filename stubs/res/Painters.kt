// Glue, not first-commit code: res.Painters.painter(id, composer, changed) is painterResource(id)
// (painters.PainterResources).
package res

typealias Painters = painters.PainterResources
