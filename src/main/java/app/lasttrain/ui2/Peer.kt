package app.lasttrain.ui2

import app.ui.compose.TorvofenDetailCallback
import com.altezo.android.model.TorvofenTrainDTO

/** One train's side of the result's [TorvofenDetailCallback], as TorvofenActionCallback reads it. */
class Peer(callback: TorvofenDetailCallback, val train: TorvofenTrainDTO) :
    TorvofenDetailCallback(callback.dataSave, callback.navController, callback.context)
