// Aliases, not first-commit code: F0.j_2 is the type of Compose UI's node factory and F0.i_2 that of a node setter,
// as lowered layout code declares the values of F0.k_2 (typed loosely there, since the node type is internal).
package F0

typealias j_2 = () -> Any
typealias i_2 = Any
