/*
 * Binds one detail cell to the click handler as a parameterless callback.
 */
package app.traffic.compose

import com.altezo.android.model.TrafficDetailCellDTO

fun DetailCellClickAction(onLineClick: (TrafficDetailCellDTO) -> Unit, detailCell: TrafficDetailCellDTO): () -> Unit = {
    onLineClick.invoke(detailCell)
}
