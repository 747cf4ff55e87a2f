/*
 * Builds the plain-text mail subjects and bodies for train and bus timetables from a TimetableDTO
 * and localized resource strings. Each body builder writes a header (station label, the caller's
 * date line, then direction or bound-for text), one line per timetable entry for the chosen week
 * pattern, an optional revision note and a closing title line. The header helpers are shared by
 * bodies and subjects, so a subject repeats the body's station and direction parts on one line.
 * Nothing is stored between calls.
 */
package app.history

import U.*

import android.content.Context
import com.altezo.android.R
import com.altezo.android.model.TimetableDTO
import androidx.core.content.ContextCompat as h_2

/**
 * Helper producing the plain-text mail bodies and subjects for train and
 * bus timetables.
 */
object TimetableMailText {

    /**
     * Build plain-text body for a train timetable mail.
     *
     * @param context Context for translated strings
     * @param model The loaded timetable
     * @param date Date line shown below the title
     * @param weekPattern Displayed week pattern
     * @param revisionDate Revision date of the timetable
     */
    fun buildTrainMailBody(
        context: Context,
        model: TimetableDTO,
        date: String,
        weekPattern: String,
        revisionDate: String
    ): String {
        // Header order is station title, date, direction, then a blank line before the entries.
        val sb = StringBuilder()
        sb.append(buildStationTitle(context, model))
        sb.append("\n")
        sb.append(date)
        sb.append("\n")
        sb.append(buildDirectionText(context, model))
        sb.append("\n\n")

        // bound is both the suffix compared against each destination's last two characters and the
        // text appended when it is missing.
        val bound = h_2.getString(context, R.string.mail_text_2_timetable_going)
        val boundTo = h_2.getString(context, R.string.mail_text_3_timetable_direction)

        // When there is no timetableList or no data for weekPattern, the entry section is empty
        // but the header and footer are still written.
        val data = model.timetableList?.getListTimetableData(weekPattern)
        val body = if (data == null) "" else {
            buildString {
                for (i in 0 until data.size) {
                    // Null entries are skipped without leaving a blank line.
                    val item = data[i] ?: continue
                    val stationTo = item.stationTo
                    // A destination named exactly two spaces is replaced by the timetable info's
                    // direction name; a null destination takes the first branch and becomes "".
                    val stationText = if (stationTo?.name() != "  ") {
                        item.stationTo?.name() ?: ""
                    } else {
                        model.timetableList?.getListTimetableInfo(weekPattern)?.directionName() ?: ""
                    }
                    append("")
                    // For time "07:15", kind "Rapid" and destination "Kyoto", the line starts
                    // "07:15 Rapid Kyoto".
                    append(item.getTime())
                    append(" ")
                    append(item.kind)
                    append(" ")
                    append(stationText)
                    // Names shorter than two characters skip the check and always get the bound
                    // suffix.
                    val shouldAppendBound = if (stationText.length >= 2) {
                        val tail2 = stationText.substring(stationText.length - 2)
                        val tail3 = stationText.substring(stationText.length - 2)
                        tail2 == bound || tail3 == boundTo
                    } else false
                    // The suffix is added only when the name does not already end with it, so it
                    // is never doubled.
                    if (shouldAppendBound) {
                        append("")
                    } else {
                        append(bound)
                    }
                    // The note follows a single space and is written only when it is non-null.
                    if (item.trainNote != null) {
                        append(" ")
                        append(item.trainNote)
                    }
                    append("\n")
                }
            }
        }
        sb.append(body)

        // The revision note is written only when isBus() does not return true; buildRevisionText
        // always includes the parentheses, so its result is never empty.
        val isBus = model.timetableListInfo?.isBus() == true
        val revisionText = buildRevisionText(context, revisionDate)
        if (revisionText.isNotEmpty() && !isBus) {
            sb.append("\n")
            sb.append(revisionText)
            sb.append("\n")
        }

        // Footer: a blank line, then the app title string.
        sb.append("\n")
        sb.append(h_2.getString(context, R.string.title_altezo_transfer_guide))
        sb.append("\n")
        return sb.toString()
    }

    /**
     * Build plain-text body for a bus timetable.
     */
    fun buildBusMailBody(
        context: Context,
        model: TimetableDTO,
        date: String,
        weekPattern: String,
        revisionDate: String
    ): String {
        // The bus header uses the plain station label and bound-for text instead of the suffixed
        // station title and direction text.
        val sb = StringBuilder()
        sb.append(buildStationLabel(model))
        sb.append("\n")
        sb.append(date)
        sb.append("\n")
        sb.append(buildBoundForText(context, model))
        sb.append("\n\n")
        val bound = h_2.getString(context, R.string.mail_text_2_timetable_going)
        val data = model.timetableList?.getListTimetableData(weekPattern)
        if (data == null) {
            sb.append("")
        } else {
            val body = buildString {
                for (i in 0 until data.size) {
                    val item = data[i] ?: continue
                    // Bus lines carry only time and destination, with no kind or note.
                    val stationText = item.stationTo?.name() ?: ""
                    append("")
                    append(item.getTime())
                    append(" ")
                    append(stationText)
                    val shouldAppend = if (stationText.length >= 2) {
                        val tail2 = stationText.substring(stationText.length - 2)
                        tail2 == bound
                    } else false
                    // Both branches end the line; only the bound suffix differs.
                    if (shouldAppend) append("\n") else {
                        append(bound)
                        append("\n")
                    }
                }
            }
            sb.append(body)
        }

        // Same revision rule as the train body.
        val isBus = model.timetableListInfo?.isBus() == true
        val revisionText = buildRevisionText(context, revisionDate)
        if (revisionText.isNotEmpty() && !isBus) {
            sb.append("\n")
            sb.append(revisionText)
            sb.append("\n")
        }

        sb.append("\n")
        sb.append(h_2.getString(context, R.string.title_altezo_transfer_guide))
        sb.append("\n")
        return sb.toString()
    }

    // ------- Header field builders --------------

    fun buildStationTitle(context: Context, model: TimetableDTO): String {
        // The line suffix is stripped and then appended once, so a name with or without the suffix
        // gives the same label.
        val lineName = model.timetableListInfo?.line?.name() ?: ""
        val lineLabel = lineName.replace(context.getString(R.string.text_line), "") +
                context.getString(R.string.text_line)
        // The station suffix is normalised the same way, and a null name yields just the suffix.
        val stationName = model.stationDTO?.name ?: ""
        val stationLabel = stationName.replace(
            context.getString(R.string.congestion_station_title), ""
        ) + context.getString(R.string.congestion_station_title)
        // The bracketed line part sits between spaces; with a null line name, lineLabel still
        // holds the suffix, so the brackets still appear.
        val linePart = if (lineLabel.isEmpty()) "" else " [$lineLabel] "
        return stationLabel + linePart
    }

    /**
     * Unlike buildStationTitle, no suffixes are added, and the brackets are left out when the line
     * name is null or empty.
     */
    fun buildStationLabel(model: TimetableDTO): String {
        val lineName = model.timetableListInfo?.line?.name()
        val suffix = if (lineName.isNullOrEmpty()) "" else " [$lineName] "
        // A null station name is treated as an empty string.
        return (model.stationDTO?.name ?: "") + suffix
    }

    fun buildDirectionText(context: Context, dto: TimetableDTO): String {
        // Strips the direction suffix before re-appending it, so it appears exactly once.
        val direction = dto.stationDTO?.directionName?.replace(
            context.getString(R.string.direction), ""
        )
        // A missing direction name yields just the direction suffix.
        return (direction ?: "") + context.getString(R.string.direction)
    }

    fun buildBoundForText(context: Context, dto: TimetableDTO): String {
        val direction = dto.stationDTO?.directionName?.replace(
            context.getString(R.string.direction), ""
        )
        // Same stripping as buildDirectionText, but the bound-for suffix is appended instead.
        return (direction ?: "") + context.getString(R.string.bound_for)
    }

    // ------- Revision date ---------------------------------------------------------

    /**
     * Wraps the revision date with the "currently" label in parentheses.
     */
    fun buildRevisionText(context: Context, revisionDate: String): String {
        val currently = h_2.getString(context, R.string.mail_text_4_timetable_currently)
        // For revisionDate "R" the result is "(" + "R" + label + ")"; an empty date still gives
        // the parenthesised label.
        return "(" + revisionDate + currently + ")"
    }

    /**
     * Build the mail subject for a train timetable from station and direction.
     */
    fun buildTrainHeader(context: Context, model: TimetableDTO): String {
        val mailTextTitle = h_2.getString(context, R.string.mail_text_1_timetable_train)
        // The subject joins the title, an ideographic space (U+3000), the station title and the
        // direction text, with no newlines.
        return mailTextTitle + "\u3000" +
                buildStationTitle(context, model) +
                buildDirectionText(context, model)
    }

    fun buildBusHeader(context: Context, model: TimetableDTO): String {
        // The bus subject uses the bus title with the plain station label and bound-for text,
        // matching the bus body's header.
        val mailTextTitle = h_2.getString(context, R.string.mail_text_1_timetable_bus)
        return mailTextTitle + "\u3000" +
                buildStationLabel(model) +
                buildBoundForText(context, model)
    }
}
