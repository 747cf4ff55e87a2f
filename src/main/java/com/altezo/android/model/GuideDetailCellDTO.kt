/*
 * Describes one guide detail cell: a cell type and image resource, with optional texts and note.
 */
package com.altezo.android.model

import ui.ScrollRunnable

data class GuideDetailCellDTO(
    val cellType: Int,
    val imgRes: Int,
    val guideTypeName: String? = null,
    val guideTitle: String? = null,
    val guideSubTitle: ScrollRunnable? = null,
    val note: String? = null
)
