package app.tasks

import io.realm.t_2

/** A task picked by tag: 22 runs a Realm async transaction (target) on the executor it is given to. */
class TaggedRunnable(val target: Any, val tag: Int) : Runnable {
    override fun run() {
        when (tag) {
            22 -> (target as t_2).run()
            else -> throw IllegalArgumentException("Unknown tag $tag")
        }
    }
}
