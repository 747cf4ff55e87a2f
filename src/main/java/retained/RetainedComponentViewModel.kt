package retained

import androidx.lifecycle.ViewModel

/** Keeps a retained component alive across configuration changes, as a view model of the activity's store. */
class RetainedComponentViewModel(@JvmField val component: Any) : ViewModel()
