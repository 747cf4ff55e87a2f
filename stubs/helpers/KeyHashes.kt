// Glue, not first-commit code: helpers.KeyHashes.update is keyhash.KeyHashUpdater.update (remember the compound key
// hash, then apply it to the node through its setter).
package helpers

typealias KeyHashes = keyhash.KeyHashUpdater
